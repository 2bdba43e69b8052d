/*
 * Lets an author write a post about one game passed in through the launching Intent, attach one to
 * six pictures picked from the device gallery, and send it. A picked image path comes back in
 * onActivityResult and is checked and turned into a bitmap in onResume. Each picture is kept in
 * checkedBitmap and, at the same index, as a grid row in imageItem, where a trailing add-picture
 * tile stays until six pictures are present. On send, each bitmap is encoded by a background task
 * into mIgList, and a Handler checks once a second until mIgList holds as many entries as
 * checkedBitmap before loadmsg posts the request. onlyOneSend blocks a second send until a failure
 * sets it back.
 */
package com.zalrezo.gundam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.AuthorSendResultInfo;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltItemInfo;
import com.zalrezo.gundam.model.request.AuthorSendItemRequestInfo;
import com.zalrezo.gundam.model.request.AuthorSendRequestInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfoData;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FileSizeUtil;
import com.zalrezo.gundam.utils.ImageUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.dialog.BigImgGameSendPW;
import com.zalrezo.gundam.view.imageview.CornerHeadImageView;
import com.zalrezo.util.StringUtil;
import com.beltato.core.basecontent.base.BaseActionbarActivity;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.utils.jsons.JsonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 写微博发送处理
 */
public class SendGameActicity extends BaseActionbarActivity implements View.OnClickListener {

	private RippleView mIvBack;
	private RippleView mTvSend;
	/** 输入文字内容 */
	private EditText mEtContent;
	/** 最多文字数量 */
	private TextView mTvMaxCanWrite;
	/** 图片展示窗口 */
	private GridView mGvImgBox;
	/**查询图片集合*/
	private ArrayList<HashMap<String, Object>> imageItem;
	private SimpleAdapter simpleAdapter;//适配器
	/**
	 * Preview popup for full-size pictures; a new one is built on every preview tap and the delete
	 * callback is attached to that instance.
	 */
	private BigImgGameSendPW mPoppuWindow;
	/** 用于保存选择的bitmap */
	private List<Bitmap> checkedBitmap;
	/** 从图库选择图片的请求码 */
	private final int IMAGE_OPEN = 1;
	/** 图片路径 */
	private String pathImage;
	/** 点击微博发送控制用户只能点一次 */
	private boolean onlyOneSend = true;
	/** 图片List 转型 */
	private List<AuthorSendItemRequestInfo> mIgList;
	/**
	 * Created anew for each send to poll for finished image encodings; its pending messages are
	 * dropped in onDestroy.
	 */
	private Handler mSendHandler;
	/**判断是否显示 添加图片按钮*/
	private boolean isAddImg=true;
	/** 准备发送的可发布游戏 */
	private WriterCanSendGameListRestltItemInfo mGameInfo;
	/** 游戏LOGO */
	private CornerHeadImageView mIvGameLogo;
	/** 游戏名称 */
	private TextView mTvGameName;
	/** 游戏大小 */
	private TextView mTvGameSize;
	/** 发送游戏微博Http辅助类 */
	private ActivityHttpHelper mSendGameHttp; 
	/** 是否置顶 */
	private CheckBox mCbistop;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twritersend);
	}
	@SuppressWarnings("unchecked")
	@Override
	public void initView() {
		mGvImgBox = (GridView) findViewById(R.id.gridView1);
		mIvBack = (RippleView) findViewById(R.id.ab_back_rv);
		mTvSend = (RippleView) findViewById(R.id.actionbar_header_right_lr);
		mEtContent = (EditText) findViewById(R.id.twritter_content);
		mTvMaxCanWrite = (TextView) findViewById(R.id.tv_max_can_write);
		mIvGameLogo=(CornerHeadImageView)findViewById(R.id.iv_send_game_logo);
		mTvGameName=(TextView)findViewById(R.id.tv_send_game_name);
		mTvGameSize=(TextView)findViewById(R.id.tv_send_game_size);
		mCbistop=(CheckBox)findViewById(R.id.cb_is_top);
		// Starts checked, so the request carries isTop 1 unless the user unchecks it.
		mCbistop.setChecked(true);
	}
	
	@Override
	public void initData() {
		// The extra must be present: mGameInfo is used below and in loadmsg without a null check.
		mGameInfo = (WriterCanSendGameListRestltItemInfo)getIntent().getSerializableExtra(
				MyValues.getInstance().SEND_GAME_MARK);
		ImageLoader.getInstance().displayImage(mGameInfo.getICOPath(), mIvGameLogo,
				ImageLoaderManager.getDisplayImageOptions(R.drawable.tool_mr));
		String gameName=mGameInfo.getGameName();
		// Long names are cut. For a 12-character name, trimmed length 12 > 9, so the first 8
		// characters of the untrimmed name are shown followed by "...". A trimmed length of 9 or
		// less is shown whole.
		if(gameName!=null&&gameName.trim().length()>9){
			gameName=gameName.substring(0, 8);
			mTvGameName.setText(gameName+"...");
		}else{
			mTvGameName.setText(gameName);
		}
		mTvGameSize.setText(mGameInfo.getGameSize()+"M");
		// Creates imageItem and the adapter, which onResume, the grid click listener and exitView
		// all depend on.
		setDataAdapter();
		mSendGameHttp = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object model) {
				// This listener serves every send from this screen, since mSendGameHttp is created
				// once here.
				AuthorSendResultInfo info = (AuthorSendResultInfo) model;
				// Only a MSG_OK message code counts as success. Only then is the screen closed.
				// Any other code dismisses the wait popup, re-enables sending and shows the
				// server's error message.
				if (MyValues.getInstance().MSG_OK.equals(info.getRawResponse().getMessageCode())) {
					PopupWindowManager.getInstance().dismissWaitPop();
					finish();
					Toast.makeText(SendGameActicity.this,
							StringUtil.StrForResId(SendGameActicity.this,R.string.send_success), Toast.LENGTH_SHORT).show();
				} else {
					PopupWindowManager.getInstance().dismissWaitPop();
					onlyOneSend = true;
					Toast.makeText(SendGameActicity.this, info.getRawResponse().getErrorMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void uiDataError(VolleyError error) {
				PopupWindowManager.getInstance().dismissWaitPop();
				onlyOneSend = true;
				Toast.makeText(SendGameActicity.this,
						StringUtil.StrForResId(SendGameActicity.this,R.string.send_fail), Toast.LENGTH_SHORT).show();
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String json) {
				// Returns null when the JSON cannot be mapped and sets onlyOneSend back to true so
				// the user can send again.
				AuthorSendResultInfo info = null;
				try {
					info = JsonUtil.jsonToBean(json, AuthorSendResultInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
					onlyOneSend = true;
				}
				return info;
			}
		});
	}
	/**
	 * 发送内容实体
	 * 
	 * @param imgList
	 */
	private void loadmsg(List<AuthorSendItemRequestInfo> imgList) {
		try {
			// nextInt(4) gives 0, 1, 2 or 3, which is sent as the watermark.
			int mark = new Random().nextInt(4);
			AuthorSendRequestInfo requestInfo = new AuthorSendRequestInfo();
			requestInfo.setAuthorID(LoginManager.getInstance().getUid());
			// Epoch milliseconds at the moment of sending.
			requestInfo.setUserTouchTime(new Date().getTime());
			requestInfo.setAuthorShareGameID(mGameInfo.getAuthorShareGameID());
			requestInfo.setTwitterContent(mEtContent.getText().toString());
			requestInfo.setIsTop(mCbistop.isChecked()?1:0);
			requestInfo.setWatermark(mark);

			requestInfo.setImgList(imgList);
			// The whole request object is serialized to JSON and posted as the single form field
			// "Data", with the common parameters from BaseRequestInfoData put in the query string.
			Map<String, String> mapData = new HashMap<String, String>();
			String listStr2 = JsonUtil.objectToString(requestInfo);
			mapData.put("Data", listStr2);
			String prame = new BaseRequestInfoData().toPrames();
			String url = "http://app.example/api/ReleaseGameTwitter?" + prame;
			CLog.sysout("作者发布游戏微博URL=" + url);
			mSendGameHttp.sendPostRequest(this, url, mapData, MyValues.getInstance().TIME_OUT2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void initListener() {
		/**
		 * 对GridView点击时间进行监听
		 */
		mGvImgBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				// lastImg is the index of the last grid row, which is the add tile while isAddImg
				// is true. With two pictures the rows are [p0, p1, add]: tapping 2 opens the
				// gallery and tapping 0 or 1 previews. Once isAddImg is false (six pictures, no
				// tile), every tap previews.
				int lastImg = imageItem.size() - 1;
				if (lastImg < 0 || !isAddImg) {
					mPoppuWindow = new BigImgGameSendPW(SendGameActicity.this, checkedBitmap, position);
					Util.keyboardHide(SendGameActicity.this, mEtContent);
					// The popup's y offset is the status bar height, so it opens just below the
					// status bar.
					mPoppuWindow.showAtLocation(v, Gravity.TOP, 0, (int) Util.getStatusBarHeight(SendGameActicity.this));
					// Must run after mPoppuWindow is assigned, because it registers the delete
					// callback on that instance.
					viewPageReturnAction();
				} else {
					// 判断数量
					if (imageItem.size() == 7) {
						Toast.makeText(SendGameActicity.this, getString(R.string.picture_have_six), Toast.LENGTH_SHORT).show();
					} else {
						if (position == lastImg) {
							// The result comes back to onActivityResult tagged with IMAGE_OPEN.
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, IMAGE_OPEN);
						}else{
							mPoppuWindow = new BigImgGameSendPW(SendGameActicity.this, checkedBitmap, position);
							Util.keyboardHide(SendGameActicity.this, mEtContent);
							mPoppuWindow.showAtLocation(v, Gravity.TOP, 0, (int) Util.getStatusBarHeight(SendGameActicity.this));
							viewPageReturnAction();
						}
					}
				}

			}
		});

		mIvBack.setOnClickListener(this);
		mTvSend.setOnClickListener(this);

		mEtContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void initActionBar() {
	}
	/** 大图回调接口 */
	private void viewPageReturnAction() {
		// Removing the same index from both lists keeps bitmaps and grid rows aligned. If the add
		// tile had been dropped at six pictures, it is appended again. For example, deleting index
		// 2 of six pictures leaves five pictures plus the tile.
		mPoppuWindow.setViewPageReturnAction(new BigImgGameSendPW.ViewPageReturnAction() {
			@Override
			public void returnAction(int position) {
				checkedBitmap.remove(position);
				imageItem.remove(position);
				if (!isAddImg) {
					HashMap<String, Object> addMap = new HashMap<String, Object>();
					addMap.put("itemImage", BitmapFactory.decodeResource(getResources(), R.drawable.gridview_addpic));
					imageItem.add(addMap);
				}
				isAddImg=true;
				simpleAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (mIvBack.getId() == id) {// 返回
			exitView();
		} else if (mTvSend.getId() == id) {// 发送
			// Text that is empty after trimming is rejected before any other check.
			String content = mEtContent.getText().toString();
			if (onlyOneSend) {
				if (content == null || content.trim().length() <= 0) {
					Toast.makeText(this, getString(R.string.txt_not_empty), Toast.LENGTH_SHORT).show();
					return;
				}

				if(checkedBitmap == null || checkedBitmap.size() <= 0){
					Toast.makeText(this, getString(R.string.must_add_one_picture), Toast.LENGTH_SHORT).show();
					return;
				}

				// Blocks further sends. It is set back to true when the send fails or a response
				// fails to parse in getData.
				onlyOneSend = false;
				// The previous send's encodings are discarded so the count the handler waits for
				// starts from zero.
				if (mIgList != null) {
					mIgList.clear();
					mIgList = null;
				}
				PopupWindowManager.getInstance().getWaitPopForCenter(this, StringUtil.StrForResId(this,R.string.sending_twritter_message),
						null);
				// flag is 1-based: the first picture gets 1.
				int i = 1;
				// Each bitmap is encoded on its own AsyncTask, and its result is appended to
				// mIgList on the main thread when the task finishes.
				for (Bitmap bitmap : checkedBitmap) {
					uploadGameImg(bitmap, i);
					i++;
				}
				// The first check runs at once, then every 1000 ms. With three pictures, loadmsg
				// is called at the first check after the third encoding has been appended.
				mSendHandler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if ((mIgList != null) && mIgList.size() == checkedBitmap.size()) {
							loadmsg(mIgList);
						} else {
							mSendHandler.sendEmptyMessageDelayed(1, 1000);
						}
					}
				};
				mSendHandler.sendEmptyMessage(1);
			}
		}
	}

	private void exitView() {
		// imageItem with one row or fewer holds no pictures (only the add tile). With empty text
		// too the screen closes at once; otherwise the user is asked to confirm.
		if (imageItem.size() <= 1 && mEtContent.getText().toString().trim().length() <= 0) {
			finish();
		} else {
			dialogExit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful gallery pick is handled. The file path is stored in pathImage and
		// processed in onResume, which Android calls after this returns.
		if (resultCode == RESULT_OK) {
			if (requestCode == IMAGE_OPEN) {
				Uri uri = data.getData();
				// Only URIs with an authority, such as content URIs, are looked up in the media
				// store.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					// 返回 没找到选择图片
					if (null == cursor) {
						return;
					}
					// 光标移动至开头 获取图片路径
					try {
						int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						// A missing DATA column or an empty cursor leaves pathImage unchanged, so
						// onResume adds nothing.
						if (index >= 0 && cursor.moveToFirst()) {
							pathImage = cursor.getString(index);
						}
					} finally {
						// Closed in finally so the cursor is released even if reading the path
						// throws.
						cursor.close();
					}
				}
			}
		}
	}

	// 设置GridView的适配器
	private void setDataAdapter() {
		// Starts the grid with a fresh list that holds only the add tile.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.gridview_addpic); // 导入一个默认图片
		// 生成动态数组，放入数据
		imageItem = new ArrayList<HashMap<String, Object>>();
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("itemImage", bmp);
				imageItem.add(map);
	    // 生成适配器的imageItem <====> 动态数组的元素，两者一一对应
		simpleAdapter= new SimpleAdapter(this,
		imageItem, // 数据来源
		R.layout.griditem_addpic,// item的XML实现
		// 动态数组与ImageItem对应的子项
		new String[] { "itemImage" },
		// ImageItem的XML文件里面的一个ImageView ID
		new int[] { R.id.imageView1});
		// 添加并且显示
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
		@Override
		public boolean setViewValue(View view, Object data, String textRepresentation) {
		// SimpleAdapter's default binding cannot set a Bitmap on an ImageView, so this binder does
		// it; returning false leaves other values to the default binding.
		if (view instanceof ImageView && data instanceof Bitmap) {
		ImageView i = (ImageView) view;
		i.setImageBitmap((Bitmap) data);
		return true;
		}
		return false;
		}
		});
		mGvImgBox.setAdapter(simpleAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty pathImage means a gallery pick is waiting to be added.
		if (!TextUtils.isEmpty(pathImage)) {
			if (checkedBitmap == null) {
				checkedBitmap = new ArrayList<Bitmap>();
			}
			// The match is case-sensitive, with no dot: only all-lower or all-upper png, jpg and
			// bmp endings pass. "photo.Jpg" or "photo.jpeg" is refused.
			if (!(pathImage.endsWith("png") || pathImage.endsWith("PNG") || pathImage.endsWith("jpg")
					|| pathImage.endsWith("JPG") || pathImage.endsWith("bmp") || pathImage.endsWith("BMP"))) {
				Toast.makeText(this, getString(R.string.picture_format), Toast.LENGTH_SHORT).show();
			} else if (FileSizeUtil.getFileOrFilesSize(pathImage, 2) > 2048.0) {
				Toast.makeText(this, getString(R.string.picture_size), Toast.LENGTH_SHORT).show();
			} else {
				// The reduced bitmap is kept for upload, while the grid shows a square crop made
				// at size 300.
				Bitmap selectBitmap = ImageUtil.getInstance().getSmallBitmap(pathImage,this);
				// Inserting at the current picture count places the new picture just before the
				// add tile: [p0, p1, add] becomes [p0, p1, p2, add].
				int bitmapFlag = checkedBitmap.size();
				checkedBitmap.add(bitmapFlag, selectBitmap);
				Bitmap catBit = ImageUtil.getInstance().centerSquareScaleBitmap(selectBitmap, 300);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("itemImage", catBit);
				imageItem.add(bitmapFlag, map);
				// The sixth picture makes seven rows, so the add tile at index 6 is removed and
				// isAddImg is set to false.
				if(imageItem.size()==7){				
					imageItem.remove(6);
					isAddImg=false;
				}
				// simpleAdapter is replaced so that notifyDataSetChanged in the delete callback
				// acts on the adapter the grid is using now.
				simpleAdapter = new SimpleAdapter(this,
				imageItem, // 数据来源
				R.layout.griditem_addpic,// item的XML实现
				// 动态数组与ImageItem对应的子项
				new String[] { "itemImage" },
				// ImageItem的XML文件里面的一个ImageView ID
				new int[] { R.id.imageView1});
				simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
						@Override
						public boolean setViewValue(View view, Object data,String textRepresentation) {
							if (view instanceof ImageView && data instanceof Bitmap) {
								ImageView i = (ImageView) view;
								i.setImageBitmap((Bitmap) data);
								return true;
							}
							return false;
						}
				});
				mGvImgBox.setAdapter(simpleAdapter);
				simpleAdapter.notifyDataSetChanged();
				// Cleared so that the next onResume does not add the same picture again.
				pathImage = null;
			}
		}
	}
	
	/**
	 * 上传图片
	 * 
	 * @param bitmap
	 * @param mUploadImgHttp
	 * @param flag
	 */
	public void loadData(final Bitmap bitmap, final ActivityHttpHelper mUploadImgHttp, final int flag) {
		// The WebP string conversion runs off the main thread. onPostExecute then appends an entry
		// holding only that string, which the send handler counts against checkedBitmap. A null
		// result still adds an entry.
		try {
			AsyncTask<String, String, String> asynctask = new AsyncTask<String, String, String>() {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}
				@Override
				protected String doInBackground(String... params) {
					String strImg = ImageUtil.getInstance().convertIconToStringForWebP(bitmap);
					if (strImg == null) {
						strImg = null;
					}
					return strImg;
				}
				protected void onPostExecute(String result) {
					AuthorSendItemRequestInfo r = new AuthorSendItemRequestInfo();
					r.setImgContent(result);
					// Created lazily because onClick sets mIgList to null before each send.
					if (mIgList == null) {
						mIgList = new ArrayList<AuthorSendItemRequestInfo>();
					}
					mIgList.add(r);
				};
			};
			asynctask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 游戏封面上传
	 */
	private void uploadGameImg(final Bitmap bitmap, final int flag) {
		// The helper's callbacks do nothing; the bitmap and flag are passed to loadData together
		// with it.
		ActivityHttpHelper mUploadImgHttp = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object model) {
			}
			@Override
			public void uiDataError(VolleyError error) {
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String json) {
				return null;
			}
		});
		loadData(bitmap, mUploadImgHttp, flag);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the same empty-check and confirm dialog as the back button,
		// and returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages stops the polling handler from calling loadmsg after the
		// activity is gone.
		if (mSendHandler != null) {
			mSendHandler.removeCallbacksAndMessages(null);
		}
		if (checkedBitmap != null) {
			checkedBitmap.clear();
			checkedBitmap = null;
		}
		if(imageItem != null){
			imageItem.clear();
			imageItem = null;
		}
	}

	/**
	 * 放弃编辑提示框
	 */
	protected void dialogExit() {
		// "Give up" closes the screen; "continue" only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.give_up_editing));
		builder.setTitle(getString(R.string.remind));
		builder.setPositiveButton(getString(R.string.give_up), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton(getString(R.string.continue_editing), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	/**
	 * 删除照片提示
	 */
	protected void dialogDelete(final int position) {
		// position is 1-based: position 1 removes index 0 from both lists. setDataAdapter then
		// replaces imageItem with a new list that holds only the add tile.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.delete_current_picture));
		builder.setTitle(getString(R.string.remind));
		builder.setPositiveButton(getString(R.string.confrim), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				checkedBitmap.remove(position-1);
				imageItem.remove(position-1);
				setDataAdapter();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}
	
	
}
