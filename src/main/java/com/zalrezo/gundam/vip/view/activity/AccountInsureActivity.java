/*
 * Runs a form screen for applying to guarantee a game account: eight text fields and up to three
 * screenshot slots. The user fills the fields and picks screenshots, and submitInsure validates
 * them and sends them as an HTTP POST. With a false flag it sends a check request without
 * screenshots through checkInsureHttp and shows a wait popup. With a true flag it adds the
 * screenshots as JSON and sends a submit request through submitInsureHttp. Screenshot state lives
 * in screenshotImgs, keyed by slot 0 to 2, and is filled from gallery picks or from a prior
 * record's attachment list. onCreate, the handler, the click listeners and the response callbacks
 * all hand their argument and a fixed integer to JniLib.cV or JniLib.cL.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ImageInfo;
import com.zalrezo.gundam.model.request.CheckInsureRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.dialog.InsurePopupInfo;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.zalrezo.gundam.vip.bean.CheckImgInfo;
import com.zalrezo.util.BitmapUtil;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.base.BaseHttpActivity;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.utils.jsons.JsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountInsureActivity extends BaseHttpActivity {

    /**
     * Passed to pickPhoto and matched again in onActivityResult, where codes 0, 1 and 2 select
     * screenshot slots 0, 1 and 2.
     */
    private static final int REQUEST_CODE_ONE = 0x0000;
    private static final int REQUEST_CODE_TWO = 0x0001;
    private static final int REQUEST_CODE_THREE = 0x0002;

    private RippleView backBtn, titleRipple;

    private TextView textTitle;
    private EditText gameName; //qtxyxmc
    private EditText channelName; //qtxyxszqd
    private EditText gameAccount;  //qtxxyzh
    private EditText monthConsume; //qtxmyyxxfje
    private EditText vipGrade;  //qtxyxvipdj
    private EditText mobilePhone;  //qtxsjh
    private EditText email; //qtxlxyx
    private EditText reasons; //qjytxsjgc
    private ImageView upload1, upload2, upload3;
    private ImageView del1, del2, del3;
    private RippleView submitBtn;

    private ActivityHttpHelper checkInsureHttp, submitInsureHttp;
    /**
     * Keys are only the slot indexes 0, 1 and 2. Each slot holds either a new picture as base64 or
     * an earlier attachment by id. Any entry at all satisfies the screenshot check in
     * submitInsure.
     */
    private HashMap<Integer, ImageInfo> screenshotImgs = new HashMap<Integer, ImageInfo>();  //图片的位置和图片信息
    private boolean ifFromMessageCheckActivity = false;
    private InsurePopupInfo infoView; //提示语气泡信息

    ScrollView scrollView;
    /**
     * Rebound to a new ImageInfo on every add, so entries already stored in screenshotImgs are
     * never changed through it.
     */
    ImageInfo imageInfo;
    private MessageNotificationInfo info;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Passes this handler, the message and a fixed integer to JniLib.cV.
            JniLib.cV(this, msg, 780);
        }
    };

    @Override
    public void initView() {
        // The lookups need the activity's layout to be set first, and every later method uses
        // these fields.
        backBtn = (RippleView) this.findViewById(R.id.ab_back_rv);
        titleRipple = (RippleView) this.findViewById(R.id.ab_title_rv);
        textTitle = (TextView) this.findViewById(R.id.actionbar_header_name_tv);
        textTitle.setText(R.string.vip_s);
        submitBtn = (RippleView) this.findViewById(R.id.submitBtn);
        // Rebinds textTitle to the texttitle view, so later uses of the field refer to that view.
        // The header view keeps the text set just above.
        textTitle = (TextView) this.findViewById(R.id.texttitle);
        scrollView = (ScrollView) this.findViewById(R.id.scrollView);

        gameName = (EditText) this.findViewById(R.id.gameName);
        channelName = (EditText) this.findViewById(R.id.channelName);
        gameAccount = (EditText) this.findViewById(R.id.gameAccount);
        monthConsume = (EditText) this.findViewById(R.id.monthConsume);
        vipGrade = (EditText) this.findViewById(R.id.vipGrade);
        mobilePhone = (EditText) this.findViewById(R.id.mobilePhone);
        email = (EditText) this.findViewById(R.id.email);
        reasons = (EditText) this.findViewById(R.id.reasons);
        upload1 = (ImageView) this.findViewById(R.id.upload1);
        upload2 = (ImageView) this.findViewById(R.id.upload2);
        upload3 = (ImageView) this.findViewById(R.id.upload3);
        del1 = (ImageView) this.findViewById(R.id.del1);
        del2 = (ImageView) this.findViewById(R.id.del2);
        del3 = (ImageView) this.findViewById(R.id.del3);
    }

    @Override
    public void initData() {

    }

    /**
     * 验证邮箱
     *
     * @param strEmail
     * @return
     */
    private boolean isEmail(String strEmail) {
        String strPattern = "(?:\\w(?:[-._\\w]*\\w)?@\\w[-._\\w]*\\w\\.\\w{2,}$)";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    //如果是MessageCheckActivity跳转过来的，就给控件赋值。
    private void initDataFromMessageCheckActivity(MessageNotificationInfo info) {
        // Needs info.checkContentInfo and its UserGameAccountInsure to be present, or this line
        // throws. The eight fields are then copied into the form.
        CheckContentInfo.UserGameAccountInsureBean userGameAccountInsure = info.checkContentInfo.UserGameAccountInsure;
        gameName.setText(userGameAccountInsure.GameName);
        channelName.setText(userGameAccountInsure.ChannelName);
        gameAccount.setText(userGameAccountInsure.GameAccount);
        monthConsume.setText(String.valueOf(userGameAccountInsure.MonthlyConsumeMoney));
        vipGrade.setText(userGameAccountInsure.GameVIPLevel);
        mobilePhone.setText(userGameAccountInsure.MobilePhone);
        email.setText(userGameAccountInsure.Email);
        reasons.setText(userGameAccountInsure.Reasons);

        // The attachment list is not shown directly: it is posted to mHandler as message what 2
        // and handled once this call returns.
        Message msg = mHandler.obtainMessage();
        msg.what = 2;
        msg.obj = userGameAccountInsure.AttaList;
        mHandler.sendMessage(msg);
    }

    @Override
    public void initListener() {
        // Each listener here passes itself, its view and its own fixed integer to JniLib.cV.
        backBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                JniLib.cV(this, v, 781);
            }
        });

        titleRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                JniLib.cV(this, v, 782);
            }
        });

        submitBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView v) {
                JniLib.cV(this, v, 783);
            }
        });

        upload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 784);
            }
        });

        upload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 785);
            }
        });

        upload3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 786);
            }
        });

        del1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 787);
            }
        });

        del2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 788);
            }
        });

        del3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 789);
            }
        });

        // Two separate helpers give the check step and the submit step their own error, success
        // and parsing callbacks. getData returns what JniLib.cL yields for the raw response
        // string. Both fields are null until this method runs. If a request method runs before
        // then, the resulting exception is caught and printed there.
        checkInsureHttp = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError arg0) {
                JniLib.cV(this, arg0, 774);
            }

            @Override
            public void uiDataSuccess(Object arg0) {
                JniLib.cV(this, arg0, 775);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String arg0) {
                return JniLib.cL(this, arg0, 776);
            }
        });

        submitInsureHttp = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataError(VolleyError arg0) {
                JniLib.cV(this, arg0, 777);
            }

            @Override
            public void uiDataSuccess(Object arg0) {
                JniLib.cV(this, arg0, 778);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String arg0) {
                return JniLib.cL(this, arg0, 779);
            }
        });
    }

    /**
     * 关闭当前Activity
     */
    public void finishInsureActivity() {
        // The close flag is set on the popup before navigating. The main activity is opened with
        // VipView's class name, and this method does not call finish() itself.
        if (infoView != null)
            infoView.setCloseActivity(true);
        //回到主页面的VIP页
        IntentUtil.toGunDamMainActivity(AccountInsureActivity.this, VipView.class.getName());
    }

    /**
     * 选择照片
     *
     * @param requestCode
     */
    private void pickPhoto(int requestCode) {
        // The request code comes back unchanged to onActivityResult and decides which slot gets
        // the picked image.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 提交担保申请
     *
     * @param isCheckInsure 是否真的提交担保申请
     */
    private void submitInsure(boolean isCheckInsure) {
        // Every value is trimmed, so a field holding only spaces counts as empty below.
        String gameNameText = gameName.getText().toString().trim();
        String channelNameText = channelName.getText().toString().trim();
        String gameAccountText = gameAccount.getText().toString().trim();
        String monthConsumeText = monthConsume.getText().toString().trim();
        String vipGradeText = vipGrade.getText().toString().trim();
        String mobilePhoneText = mobilePhone.getText().toString().trim();
        String emailText = email.getText().toString().trim();
        String reasonsText = reasons.getText().toString().trim();

        // The checks run in this order and stop at the first failure. One toast names the first
        // missing or invalid item, and nothing is sent.
        if (TextUtils.isEmpty(gameNameText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxyxmc));
        } else if (TextUtils.isEmpty(channelNameText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxyxszqd));
        } else if (TextUtils.isEmpty(gameAccountText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxxyzh));
        } else if (TextUtils.isEmpty(monthConsumeText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxmyyxxfje));
        } else if (TextUtils.isEmpty(vipGradeText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxyxvipdj));
        } else if (TextUtils.isEmpty(mobilePhoneText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxsjh));
        } else if (TextUtils.isEmpty(emailText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxlxyx));
        } else if (!isEmail(emailText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qtxzcdyxdz));
        } else if (TextUtils.isEmpty(reasonsText)) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qjytxsjgc));
        } else if (screenshotImgs != null && screenshotImgs.size() < 1) {
            requiredInfo(BaseApplication.getInstance().getString(R.string.qfsyxbfthbdjt));
        } else {
            CheckInsureRequestInfo checkInsureRequestInfo = new CheckInsureRequestInfo();
            checkInsureRequestInfo.GameName = gameNameText;
            checkInsureRequestInfo.ChannelName = channelNameText;
            checkInsureRequestInfo.GameAccount = gameAccountText;
            checkInsureRequestInfo.MonthlyConsumeMoney = monthConsumeText;
            checkInsureRequestInfo.GameVIPLevel = vipGradeText;
            checkInsureRequestInfo.MobilePhone = mobilePhoneText;
            checkInsureRequestInfo.Email = emailText;
            checkInsureRequestInfo.Reasons = reasonsText;
            // The amount, VIP level, phone and email go in as typed.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("MonthlyConsumeMoney", checkInsureRequestInfo.MonthlyConsumeMoney);
            params.put("GameVIPLevel", checkInsureRequestInfo.GameVIPLevel);
            params.put("MobilePhone", checkInsureRequestInfo.MobilePhone);
            params.put("Email", checkInsureRequestInfo.Email);
            try {
                // The four free-text fields are URL-encoded as UTF-8. For example, "my game"
                // becomes "my+game".
                params.put("GameName", URLEncoder.encode(checkInsureRequestInfo.GameName, "UTF-8"));
                params.put("ChannelName", URLEncoder.encode(checkInsureRequestInfo.ChannelName, "UTF-8"));
                params.put("GameAccount", URLEncoder.encode(checkInsureRequestInfo.GameAccount, "UTF-8"));
                params.put("Reasons", URLEncoder.encode(checkInsureRequestInfo.Reasons, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // These five values are whatever CheckInsureRequestInfo holds on its own, because this
            // method does not set them.
            params.put("DeviceType", checkInsureRequestInfo.DeviceType);
            params.put("VersionName", checkInsureRequestInfo.VersionName);
            params.put("ProposerUCID", checkInsureRequestInfo.ProposerUCID);
            params.put("IMEI", checkInsureRequestInfo.IMEI);
            params.put("ProductChannelKey", checkInsureRequestInfo.ProductChannelKey);
            // Only the real submission carries the screenshots JSON. The check branch sends no
            // images and is the only branch that opens the wait popup, after the request is
            // queued.
            if (isCheckInsure) {
                String submitInsureUrl = "https://user.insure.example/api/UserGameAccountInsure/FWSubmitInsure?";
                checkInsureRequestInfo.ScreenshotImgs = getScreenshotImgsJSONArray();
                params.put("ScreenshotImgs", checkInsureRequestInfo.ScreenshotImgs);
                submitInsureRequest(params, submitInsureUrl);
            } else {
                String checkInsureUrl = "https://user.insure.example/api/UserGameAccountInsure/FWCheckInsure?";
                checkInsureRequest(params, checkInsureUrl);
                loadingStart();
            }
        }
    }

    /**
     * 将没有填写的信息弹窗提示
     * qtxyxmc   qtxyxszqd  qtxxyzh
     * qtxmyyxxfje  qtxyxvipdj  qtxsjh
     * qtxlxyx   qtxzcdyxdz  qjytxsjgc
     */
    private void requiredInfo(String requiredStr) {
        // Shows the message as a toast using the application context.
        ToastUtil.showToast(BaseApplication.getInstance(), requiredStr);
    }

    /**
     * 将截图信息转为JSON字符串
     *
     * @return
     */
    private String getScreenshotImgsJSONArray() {
        // Serializes the stored values. A kept attachment carries its id and an empty base64
        // string, while a new pick carries id 0 and its base64 data.
        if (screenshotImgs != null) {
            return JsonUtil.objectToString(screenshotImgs.values());
        } else {
            return "";
        }
    }

    private void checkInsureRequest(HashMap<String, String> params, String checkInsureUrl) {
        try {
            // Uses the shared timeout from MyValues. Any exception from sending is printed and not
            // rethrown, so submitInsure carries on to its next step.
            checkInsureHttp.sendPostRequest(this, checkInsureUrl, params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitInsureRequest(HashMap<String, String> params, String submitInsureUrl) {
        try {
            submitInsureHttp.sendPostRequest(this, submitInsureUrl, params, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled picks skip straight to super. getBitmap has
        // already shown a toast for any image it rejects, and such a result leaves every slot
        // unchanged.
        if (resultCode == -1) {
            Bitmap bitmap = this.getBitmap(data);
            if (bitmap == null)
                return;

            // For example, a pick started with REQUEST_CODE_TWO fills upload2, shows del2 and
            // stores the image under key 1.
            switch (requestCode) {
                case REQUEST_CODE_ONE:
                    setBitmap2ImageView(del1, upload1, bitmap, 0);
                    break;
                case REQUEST_CODE_TWO:
                    setBitmap2ImageView(del2, upload2, bitmap, 1);
                    break;
                case REQUEST_CODE_THREE:
                    setBitmap2ImageView(del3, upload3, bitmap, 2);
                    break;
                default:
                    break;
            }
        }

        // Reached for every result except an OK result whose image was rejected, which returns
        // early above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showImages(Object obj) {
        // Unchecked cast: the object must be a List of CheckImgInfo or this throws. List position
        // i becomes slot i, and entries after the third are ignored, so an empty list changes
        // nothing.
        List<CheckImgInfo> checkImgInfos = (List<CheckImgInfo>) obj;
        for (int i = 0; i < checkImgInfos.size(); i++) {
            CheckImgInfo checkImgInfo = checkImgInfos.get(i);
            switch (i) {
                case 0:
                    addImgs(i, checkImgInfo);
                    break;
                case 1:
                    addImgs(i, checkImgInfo);
                    break;
                case 2:
                    addImgs(i, checkImgInfo);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 将下载地址为URL的图片显示出来，并加入到截图选择中
     *
     * @param imgIndex
     * @param checkImgInfo
     */
    @SuppressWarnings("deprecation")
    private void addImgs(int imgIndex, CheckImgInfo checkImgInfo) {
        // Pairs each slot with its upload and delete views, and any index outside 0 to 2 does
        // nothing.
        switch (imgIndex) {
            case 0:
                addImgsToHolder(imgIndex, checkImgInfo, upload1, del1);
                break;
            case 1:
                addImgsToHolder(imgIndex, checkImgInfo, upload2, del2);
                break;
            case 2:
                addImgsToHolder(imgIndex, checkImgInfo, upload3, del3);
                break;
            default:
                break;
        }
    }

    /**
     * 添加图片到hodler中
     *
     * @param checkImgInfo
     * @param uploadView
     */
    private void addImgsToHolder(Integer imgIndex, CheckImgInfo checkImgInfo, ImageView uploadView, ImageView delImg) {
        // The delete icon is shown before the id is parsed. If UserGameAccountInsureAttaId is null
        // or not numeric, Long.parseLong throws after the icon is visible and before any entry is
        // stored.
        delImg.setVisibility(View.VISIBLE);
        long UserGameAccountInsureAttaId = Long.parseLong(checkImgInfo.UserGameAccountInsureAttaId);
        String ScreenshotURL = checkImgInfo.ScreenshotURL;
        // ImageLoader fetches the URL and fills the view on its own schedule. The stored entry
        // does not wait for the download.
        ImageLoader.getInstance().displayImage(ScreenshotURL, uploadView);
        imageInfo = new ImageInfo();
        imageInfo.UserGameAccountInsureAttaId = UserGameAccountInsureAttaId;
        imageInfo.ScreenshotBase64Str = "";
        // Replaces whatever the slot held, so a re-filled slot never yields two entries.
        screenshotImgs.put(imgIndex, imageInfo);
    }


    /**
     * 将bitmap设置给imageview
     *
     * @param delImg
     * @param uploadView
     * @param bitmap
     */
    private void setBitmap2ImageView(ImageView delImg, ImageView uploadView, Bitmap bitmap, int imageIndex) {
        // Shows the delete icon, displays the bitmap and stores its encoded form under the same
        // slot key, so the view and the map stay in step.
        delImg.setVisibility(View.VISIBLE);
        uploadView.setImageBitmap(bitmap);
        addImgBase64StringToJSONArray(bitmap, imageIndex);
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 将图片转为base64字符串并加入截图中
     *
     * @param bitmap
     * @param imageIndex
     */
    private void addImgBase64StringToJSONArray(Bitmap bitmap, int imageIndex) {
        // The bitmap goes through BitmapUtil.getBitmapByteForWebp with 50, then to base64. NO_WRAP
        // keeps the result on one line, with no line breaks inside the JSON value.
        String bitmapBase64Str = android.util.Base64.encodeToString(BitmapUtil.getBitmapByteForWebp(bitmap, 50),
                android.util.Base64.NO_WRAP);
        imageInfo = new ImageInfo();
        // New picks use id 0, which sets them apart from entries built by addImgsToHolder, whose
        // ids come from CheckImgInfo.
        imageInfo.UserGameAccountInsureAttaId = 0;
        imageInfo.ScreenshotBase64Str = bitmapBase64Str;
        screenshotImgs.put(imageIndex, imageInfo);
    }

    /**
     * 移除截图。
     */
    private void removeImage(ImageView delImg, ImageView uploadView, int imageIndex) {
        // Hides the delete icon, restores the add icon and drops the slot key. Removing a key that
        // is absent changes nothing.
        delImg.setVisibility(View.GONE);
        uploadView.setImageResource(R.drawable.icon_add);
        if (screenshotImgs != null) {
            screenshotImgs.remove(imageIndex);
        }
    }

    /**
     * 将uri转换为bitmap
     *
     * @param data
     * @return
     */
    public Bitmap getBitmap1(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            try {
                if (uri.toString().startsWith("file://")) {
                    uri = Uri.parse(uri.toString().replace("file://", ""));
                }
                Bitmap bitmap = BitmapUtil.optionsBitmap2(this, uri, 800, 480);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * 取得所选图片并检查格式和大小
     *
     * @param data
     * @return
     */
    public Bitmap getBitmap(Intent data) {
        Bitmap bitmap = null;

        // Runs four checks in turn: resolve a path, check the extension, decode a sampled bitmap,
        // then check the memory size. Each failure shows its own toast and returns null.
        String imagePath = getImgPath(data);

        // An empty path means no file path could be resolved from the intent, so a toast is shown
        // and nothing is decoded.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.tpbcz));
            return null;
        }

        // The test ignores case, so "IMG_1.JPG" passes, while ".jpeg", ".webp" and ".gif" files
        // are rejected.
        if (!imagePath.toLowerCase().endsWith(".jpg")
                && !imagePath.toLowerCase().endsWith(".png")) {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.qscptgs));
            return null;
        }

        // Asks for about 800 wide and 480 high. The result may be larger, because the sample size
        // only divides the original down.
        bitmap = decodeSampledBitmapFromPath(imagePath, 800, 480);
        if (bitmap == null) {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.tphccwqcs));
            return null;
        }

        // The limit is 8 * 1024 * 1024 bytes of decoded pixel memory, not file size. At 4 bytes
        // per pixel, 2048 x 1024 comes to exactly 8388608 and passes, while anything larger is
        // rejected.
        if (getBitmapSize(bitmap) > 8388608) {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.tptdqnxyd));
            return null;
        }

        return bitmap;
    }


    /**
     * 获取bitmap的大小
     *
     * @param value
     * @return
     */
    public int getBitmapSize(Bitmap value) {
        if (Build.VERSION.SDK_INT >= 19) { // KitKat
            return value.getAllocationByteCount();
        }

        // Levels 12 to 18 use getByteCount, and older releases multiply row bytes by height. On 19
        // and up, getAllocationByteCount can exceed getByteCount when a bitmap reuses a larger
        // buffer.
        if (Build.VERSION.SDK_INT >= 12) {
            return value.getByteCount();
        }

        // Pre HC-MR1
        return value.getRowBytes() * value.getHeight();

    }

    /**
     * 获取文件的大小
     *
     * @param path 文件路径
     * @return 文件大小（bytes）
     */
    private long getFileSize(String path) {
        // A missing file and an empty file both give 0.
        File f = new File(path);
        return f.exists() ? f.length() : 0L;
    }

    /**
     * uri转换为Bitmap
     *
     * @param uri
     * @return
     */
    private Bitmap fromUriToBitmap(Uri uri) {

        Bitmap bitmap = null;

        try {
            // Decodes at full size through the content resolver, with no sampling. Any failure is
            // printed and gives null.
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 弹出信息
     *
     * @param info
     * @param closeActivity
     */
    public void showDialog(String info, boolean closeActivity) {
        // One popup is made on first use and reused afterwards, which lets finishInsureActivity
        // reach the same instance. closeActivity is reset on every call before showing, and the
        // popup is anchored to the window's decor view.
        if (infoView == null)
            infoView = new InsurePopupInfo(this);
        infoView.setCloseActivity(closeActivity);
        infoView.setInfo(info);
        infoView.show(getWindow().getDecorView());
    }

    @Override
    public void initActionBar() {
        // Left empty; the header text is set in initView instead.
        return;
    }

    /**
     * 等待框
     */
    private void loadingStart() {
        // Opens a centered wait popup through the PopupWindowManager singleton, and loadingEnd
        // dismisses it through the same singleton.
        PopupWindowManager.getInstance().getWaitPopForCenter(this, getString(R.string.bdtjz), null);
    }

    private void loadingEnd() {
        PopupWindowManager.getInstance().dismiss();
    }

    public void onBackPressed() {
        // Calls super first, then dismisses any wait popup the check request opened.
        super.onBackPressed();
        loadingEnd();
    }


    /**
     * 取得路径
     *
     * @param data
     * @return
     */
    public String getImgPath(Intent data) {
        // Stays empty when the intent or its URI is null, which getBitmap treats as "no picture".
        String imagePath = "";

        if (data != null && data.getData() != null) {
            // A file URI already holds the path. Any other scheme is looked up through the media
            // DATA column.
            if (data.getData().getScheme().equals("file")) {
                imagePath = data.getData().getPath();
            } else {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver()
                        .query(selectedImage, filePathColumn, null, null, null);
                // A missing cursor, DATA column or row leaves the path empty. The cursor is
                // always closed.
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            imagePath = cursor.getString(columnIndex);
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
        }

        return imagePath;
    }

    /**
     * Returns a divisor for width and height, and 1 when the image already fits. For a 3264 x 2448
     * image with 800 x 480 requested, heightRatio is round(5.1) = 5 and widthRatio is round(4.08)
     * = 4. The smaller value, 4, gives about 816 x 612.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth,
                                            int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Sampling is needed only if at least one side exceeds its target.
        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * The first decode only fills outWidth and outHeight and returns no pixels. The second decode
     * uses the sample size worked out from them. For an unreadable file, both sizes stay
     * non-positive, so the sample size is 1 and the second decode returns null.
     */
    public static Bitmap decodeSampledBitmapFromPath(String imagePath,
                                                     int reqWidth,
                                                     int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes this activity, the saved state and a fixed integer to JniLib.cV.
        JniLib.cV(this, savedInstanceState, 790);
    }

}
