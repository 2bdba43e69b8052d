/*
 * Shows the details of one CrackGameInfo passed in the intent: background and icon images, name,
 * description, a horizontal tag row, an optional screenshot gallery and a download button.
 * initDataBeforView reads the info, initView finds the views and sets up both RecyclerViews, and
 * initData fills them only when info is non-null. The layout's back button and the system back key
 * both lead to handleBackBtn, which posts an IndexListViewEvent.UpdateData event and finishes.
 * onDestroy clears the two Glide image loads.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.bumptech.glide.Glide;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CrackGameDetailGalleryAdapter;
import com.zalrezo.gundam.fengwo.adapter.CrackGameTagAdapter;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.beltato.core.basecontent.base.BaseActionbarActivity;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class CrackGamesDetailActivity extends BaseActionbarActivity {

    private TextView gameName;
    private ImageView topImg;
    private ImageView iconImg;
    private TextView gameDescriptionText;
    private CrackGamesDownloadBtn crackGamesDownloadBtn;
    /**
     * Null when the intent lacks a "crackGameInfo" extra, in which case initData leaves every view
     * unfilled.
     */
    private CrackGameInfo info;
    private RecyclerView recyclerView;
    private CrackGameDetailGalleryAdapter galleryAdapter;
    private CrackGameTagAdapter tagAdapter;
    private RecyclerView galleryRecyclerView;

    // Accessors called by name from the native listener bodies
    static CrackGameInfo access$000(CrackGamesDetailActivity activity) {
        return activity.info;
    }

    static void access$100(CrackGamesDetailActivity activity) {
        activity.handleBackBtn();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initDataBeforView() {
        info = (CrackGameInfo) getIntent().getParcelableExtra("crackGameInfo");
    }

    /**
     * No action bar is set; the layout's own back button is wired in initListener.
     */
    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        gameName = (TextView) findViewById(R.id.fw_crack_game_name);
        topImg = (ImageView) findViewById(R.id.del_img);
        iconImg = (ImageView) findViewById(R.id.crack_game_img);
        galleryRecyclerView = (RecyclerView) findViewById(R.id.crackGamesImgGallery);
        gameDescriptionText = (TextView) findViewById(R.id.gameDescriptionText);
        crackGamesDownloadBtn = (CrackGamesDownloadBtn) findViewById(R.id.crackGamesDownloadBtn);
        recyclerView = (RecyclerView) findViewById(R.id.crackGamesTags);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        galleryRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        // The gallery gets its own pool holding at most five recycled views of view type 0, and a
        // cache size of 0 sends off-screen items straight into that pool.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 5);
        galleryRecyclerView.setItemViewCacheSize(0);
        galleryRecyclerView.setRecycledViewPool(pool);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the Glide requests for the two images loaded in initData.
        Glide.clear(topImg);
        Glide.clear(iconImg);
    }

    @Override
    public void initData() {
        if (info != null) {
            GlideManager.glide(this,topImg, info.BgUrl, R.drawable.normal);
            GlideManager.glide(this, iconImg, info.IconUrl, R.drawable.top_mr);
            gameName.setText(info.APPName);
            gameDescriptionText.setText(info.Brief);
            // Tags are split on commas, for example "a,b,c" gives three tags; Tags must be
            // non-null or split throws.
            tagAdapter = new CrackGameTagAdapter(this, Arrays.asList(info.Tags.split(",")),true);
            recyclerView.setAdapter(tagAdapter);

            // The gallery adapter and its item click are only set when Pictures is non-null;
            // otherwise that RecyclerView has no adapter.
            if (info.Pictures != null) {
                // The last argument is true only when Direction is 0; for example Direction 1
                // gives 1 + 1 = 2, so false.
                galleryAdapter = new CrackGameDetailGalleryAdapter(this, Arrays.asList(info.Pictures), info.Direction + 1 == 1);
                galleryRecyclerView.setAdapter(galleryAdapter);
                galleryAdapter.setOnItemClick(new CYJHRecyclerAdapter.IOnItemCilick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        JniLib.cV(this, view, position, 378);
                    }
                });
            }
            // The download entry is built from the URL, name, package, icon and id, and the button
            // also receives the full info.
            crackGamesDownloadBtn.setInfo(DownloadModel.createCrackGameDownloadInfo(info.DownUrl, info.APPName, info.PackageName, info.IconUrl, info.Id)
                    , info,true);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.crackGameBackBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 379);
            }
        });
    }

    private void handleBackBtn() {
        // Posts UpdateData("TouTiao") on the default EventBus before finishing, so subscribers
        // hear of it while this screen closes.
        EventBus.getDefault().post(new IndexListViewEvent.UpdateData("TouTiao"));
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; handleBackBtn then posts the event
        // and calls finish again.
        super.onBackPressed();
        handleBackBtn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All creation work goes through JniLib.cV with the saved state.
        JniLib.cV(this, savedInstanceState, 380);
    }
}
