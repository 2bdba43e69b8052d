/*
 * Shows one topic's skins as a header plus a list and remembers which skin the user picked. start
 * wires the header, the skin adapter and the wrapping adapter into the recycler view; requestData
 * then loads the skins for the topic, and the listener passes a non-empty list to updateView.
 * updateView works out, inside a deferred Callable, whether the topic has a known package and
 * which skin to mark checked, then fills the header and the list in the done callback. A click
 * moves the check mark, stores the chosen skin code for the topic and refreshes the header, so the
 * same skin is preselected on the next load.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.index.bean.BeautitySkinsInfo;
import com.zalrezo.gundam.fengwo.index.bean.response.BeautitySkinsListResponseInfo;
import com.zalrezo.gundam.fengwo.index.contract.IBeautityPagerItemView;
import com.zalrezo.gundam.fengwo.index.model.BeautityPagerItemViewModel;
import com.zalrezo.gundam.fengwo.index.ui.adapter.BeautityPagerItemAdapter;
import com.zalrezo.gundam.fengwo.index.ui.view.BeautityPagerHeaderView;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.List;
import java.util.concurrent.Callable;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

public class BeautityPagerItemViewPresenter implements IBeautityPagerItemView.IBeautitiyPagerItemViewPresenter {
    private IBeautityPagerItemView.IBeautitiyPagerItemView iView;
    private long topicID;
    private BeautityPagerItemViewModel model;
    private BeautityPagerItemAdapter mAdapter;
    private WrapAdapter<RecyclerView.Adapter> mWrapAdapter;
    private BeautityPagerHeaderView beautityPagerHeaderView;
    /**
     * Index of the checked skin in the adapter's list; the click handler reads it to uncheck the
     * previous skin before replacing it with the clicked position.
     */
    private int currentCheckPosition;

    /**
     * Set in updateView's Callable, then read in its done callback and by the click handler
     * whenever they refresh the header.
     */
    private boolean isInstalled = false;
    private String currentPackageName;
    private AppShareInfo appShareInfo;

    public BeautityPagerItemViewPresenter(IBeautityPagerItemView.IBeautitiyPagerItemView iView, long topicID) {
        this.iView = iView;
        this.topicID = topicID;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {
        model = new BeautityPagerItemViewModel();

        mAdapter = new BeautityPagerItemAdapter(iView.getCurrentContext(), onItemClickEvent);

        mWrapAdapter = new WrapAdapter<RecyclerView.Adapter>(mAdapter);
        // The header is added to the wrapping adapter, not the skin adapter, and the wrapper is
        // what the recycler view shows, so list refreshes have to reach mWrapAdapter.
        mWrapAdapter.adjustSpanSize(iView.getRecyclerView());

        beautityPagerHeaderView = new BeautityPagerHeaderView(iView.getCurrentContext());
        mWrapAdapter.addHeaderView(beautityPagerHeaderView);

        iView.getRecyclerView().setAdapter(mWrapAdapter);

    }

    private void updateView(final List<BeautitySkinsInfo> beautityTopicInfos) {

        VUiKit.defer().when(new Callable<BeautitySkinsInfo>() {
            @Override
            public BeautitySkinsInfo call() throws Exception {
                // A topic counts as installed when it has a non-empty Package2. If the direct
                // lookup gives none, a local match is tried with the same topic, which may be
                // null, and otherwise no package is recorded.
                TopicInfo topicInfo = AuxiliaryManager.getInstance().getTopicForId(topicID);
                if (topicInfo != null && !TextUtils.isEmpty(topicInfo.Package2)) {
                    isInstalled = true;
                    currentPackageName = topicInfo.Package2;
                } else {
                    topicInfo = AuxiliaryManager.getInstance().matchSingleTopicInfoForLocal(topicInfo);
                    if (topicInfo != null && !TextUtils.isEmpty(topicInfo.Package2)) {
                        currentPackageName = topicInfo.Package2;
                        isInstalled = true;
                    } else {
                        currentPackageName = null;
                        isInstalled = false;
                    }
                }

                BeautitySkinsInfo beautitySkinsInfo = null;
                // The key joins a fixed prefix with the topic ID, so each topic keeps its own
                // choice; for example, topic 42 reads "constants_skip_check_id42". The empty
                // default means no skin has been chosen yet.
                String currentSkipCheckId = SharepreferenceUtils.getSharedPreferencesToString("constants_skip_check_id" + topicID, "");
                if (!TextUtils.isEmpty(currentSkipCheckId)) {
                    // If the stored code matches no skin, the result stays null here and the
                    // first skin is used below.
                    for (int i = 0; i < beautityTopicInfos.size(); i++) {
                        BeautitySkinsInfo skin = beautityTopicInfos.get(i);
                        if (currentSkipCheckId.equals(skin.SkinCode)) {
                            skin.isCheck = true;
                            beautitySkinsInfo = skin;
                            currentCheckPosition = i;
                            break;
                        }
                    }
                }
                if (beautitySkinsInfo == null) {
                    // With nothing stored or no match, the first skin is checked by default.
                    beautitySkinsInfo = beautityTopicInfos.get(0);
                    beautitySkinsInfo.isCheck = true;
                    currentCheckPosition = 0;
                }

                return beautitySkinsInfo;
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                iView.showErr();
            }
        }).done(new DoneCallback<BeautitySkinsInfo>() {
            @Override
            public void onDone(BeautitySkinsInfo result) {
                iView.showComplete();

                // The header receives the checked skin, the skin count, and the install status and
                // package name worked out in the Callable.
                beautityPagerHeaderView.updateView(result, beautityTopicInfos.size(), isInstalled, currentPackageName);
                mAdapter.addData(beautityTopicInfos);

                mWrapAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void destory() {
        model.destory();
    }

    @Override
    public void requestData() {
        // Before start the model is null and the request is skipped. destory has no such check, so
        // it needs start to have run.
        if (model != null) {
            model.loadData(iuiDataListener, topicID);
        }
    }

    @Override
    public AppShareInfo getAppShareInfo() {
        return appShareInfo;
    }

    private IUIDataListener iuiDataListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<BeautitySkinsListResponseInfo> resultWrapper = (ResultWrapper<BeautitySkinsListResponseInfo>) object;
            // The same success rule as the list presenter applies: code 1 with non-null data, and
            // a missing or empty skin list shows the empty state.
            if (resultWrapper != null && resultWrapper.getCode() == 1 && resultWrapper.getData() != null) {
                List<BeautitySkinsInfo> beautityTopicInfos = resultWrapper.getData().SkinList;

                // The share info is kept even when the skin list is empty, so getAppShareInfo can
                // still supply it to the list presenter's share action.
                appShareInfo = resultWrapper.getData().AppShareInfo;

                if (beautityTopicInfos != null && !beautityTopicInfos.isEmpty()) {
                    updateView(beautityTopicInfos);
                } else {
                    iView.showEmpty();
                }
            } else {
                iView.showEmpty();
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.showErr();
        }
    };

    private BeautityPagerItemAdapter.OnItemClickEvent onItemClickEvent = new BeautityPagerItemAdapter.OnItemClickEvent() {
        @Override
        public void onItemClickEvent(BeautitySkinsInfo item, int postion) {
            item.isCheck = true;
            // The previous skin is fetched before currentCheckPosition moves. Example: with skin 0
            // checked and skin 3 clicked, skin 3 becomes checked, skin 0 is unchecked and the
            // position becomes 3.
            BeautitySkinsInfo beautitySkinsInfoOld = mAdapter.getBeautityTopicInfos().get(currentCheckPosition);
            // Storing the code under the per-topic key makes updateView preselect this skin the
            // next time the topic loads.
            SharepreferenceUtils.setSharedPreferencesToString("constants_skip_check_id" + topicID, item.SkinCode);
            // Re-selecting the current skin must keep it checked
            if (beautitySkinsInfoOld != item) {
                beautitySkinsInfoOld.isCheck = false;
            }

            // The header shows the clicked skin at once, using the install status found during the
            // last load.
            beautityPagerHeaderView.updateView(item, mAdapter.getBeautityTopicInfos().size(), isInstalled, currentPackageName);
            currentCheckPosition = postion;
            mAdapter.notifyDataSetChanged();
            mWrapAdapter.notifyDataSetChanged();
        }
    };
}
