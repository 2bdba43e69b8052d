/*
 * setListDatas rebuilds the row from scratch: it clears the old tiles, inflates one tile per item
 * and sets each tile's title and subtitle. Tiles with a real Id load their image through
 * GlideManager. When tapped, such a tile turns its item into an AdBaseInfo and hands it to
 * AdOnClick.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;

import java.util.List;

/**
 * Header over the home page topics: one tile per index-page ad. A tile with Id -1 is a
 * placeholder that shows the default image and does nothing when tapped.
 */
public class CrackGamesHeardView extends LinearLayout {

    public CrackGamesHeardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListDatas(List<SearchTopInfo> datas) {
        removeAllViews();
        for (final SearchTopInfo info : datas) {
            // Inflating with attachToRoot false gives the tile this layout's params without adding
            // it, so the addView below adds each tile exactly once.
            View tile = LayoutInflater.from(getContext()).inflate(R.layout.item_crackgames_header_layout, this, false);
            ((TextView) tile.findViewById(R.id.tv_header_title)).setText(info.Title);
            ((TextView) tile.findViewById(R.id.tv_header_subtitle)).setText(info.SubTitle);
            ImageView icon = (ImageView) tile.findViewById(R.id.iv_header_img);
            // Any Id other than -1, including 0, counts as a real entry.
            if (info.Id != -1) {
                GlideManager.glide(getContext(), icon, info.ImgUrl);
                tile.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a fresh AdBaseInfo from the item's command, args and
                        // title, sets a fixed From label, and passes the fixed value 3 to
                        // AdOnClick.
                        AdBaseInfo item = new AdBaseInfo();
                        item.Command = info.ExecCommand;
                        item.Title = info.Title;
                        item.CommandArgs = info.ExecArgs;
                        item.From = "首页——专属辅助头部";
                        new AdOnClick().adonClick(getContext(), item, 3);
                    }
                });
            }
            addView(tile);
        }
    }
}
