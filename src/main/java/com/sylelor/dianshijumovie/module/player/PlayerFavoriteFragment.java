/*
 * Shows a three-column grid of suggested videos under the player and restarts the player on the
 * one tapped. After the view is created, ButterKnife binds the RecyclerView and progress bar, the
 * adapter is wired to playVideo, and loadFavorites requests the first 9 videos of the "youlike"
 * type with no tag filter. The progress bar is visible while the request runs and hidden again on
 * either a reply or an error. The adapter is emptied when the view is destroyed.
 */
package com.sylelor.dianshijumovie.module.player;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.adapter.VideoListAdapter;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerFavoriteFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    VideoListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_detail_favorite_, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after inflation, because the fields are filled from the view
        // returned by onCreateView.
        ButterKnife.bind(this, view);
        adapter = new VideoListAdapter(getActivity(),2);
        adapter.setOnItemClickListener((position,videoImage,videoId)->{
            playVideo(position,videoImage,videoId);
        } );
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setAdapter(adapter);
        // Turned off so the grid does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        loadFavorites();

    }

    /**
     * Only videoId is used: the current player activity is finished and a new one is started for
     * that video.
     */
    private void playVideo(int position, String videoImage, String videoId) {
        getActivity().finish();
        YouTubePlayerActivity.start(getActivity(), videoId, 0);
    }

    public void loadFavorites() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Page 0 with size 9 fills three rows of the three-column grid; tags are passed as null,
        // not as an empty list.
        ApiClient.getVideoList(0, 9, Arrays.asList("youlike"), null)
                .subscribe(new DisposableSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        BaseListInfo<VideoListEntity> listInfo = (BaseListInfo<VideoListEntity>) o;
                        handleResult(listInfo);
                    }

                    private void handleResult(BaseListInfo<VideoListEntity> listInfo) {
                        // Hidden before the code check, so a non-200 reply also clears the spinner
                        // but leaves the grid unchanged without any message.
                        mProgressBar.setVisibility(View.INVISIBLE);
                        if (listInfo.getCode().equals("200")) {
                            List<VideoListEntity> data = listInfo.getData();
                            adapter.setItems(data);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        ToastUtils.showNetworkError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(adapter != null){
            // Empties the list when the view goes away; the adapter itself stays in the fragment's
            // field.
            adapter.setItems(new ArrayList());
        }
    }
}
