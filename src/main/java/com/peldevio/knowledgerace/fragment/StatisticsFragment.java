/*
 * Shows the signed-in user's and their unit's scores and ranks, and lets the user start a test
 * when the server allows it. Pull-down refresh and later resumes call loadStatistics, whose
 * callback fills the header and picks between the start button and an explanation panel. Tapping
 * start disables the button and calls loadPaper, which fetches an encrypted paper, decrypts and
 * parses it, and replaces the locally stored paper and questions. The countdown test page opens
 * only once a paper with at least one question has been saved.
 */
package com.peldevio.knowledgerace.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.peldevio.peldevio_lib.refresh.RefreshHolder;
import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.base.ElectricPullView;
import com.peldevio.knowledgerace.crypto.AesCipher;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.databinding.StatisticsFragmentBinding;
import com.peldevio.knowledgerace.database.BannerImageLoader;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.database.StatisticsUtil;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.Paper;
import com.peldevio.knowledgerace.model.entity.Question;
import com.peldevio.knowledgerace.model.entity.Statistics;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.peldevio.knowledgerace.model.request.BaseRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.model.result.PaperResult;
import com.peldevio.knowledgerace.model.result.StatisticsResult;
import com.peldevio.lib.banner.BannerIndicator;
import com.peldevio.lib.banner.listener.BannerClickListener;
import com.peldevio.lib.banner.model.BannerData;
import com.litesuits.orm.db.DataBase;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends ElectricPullView {


    /**
     * Inflated in createContentView, so createRefreshHolder and every callback depend on that
     * method having run first.
     */
    private StatisticsFragmentBinding binding;
    private ApiClient requester;
    /**
     * Read once at view creation; the name shown in the header comes from this snapshot even
     * though each request asks UserSession again.
     */
    private UserInfo userInfo;
    /**
     * While true, onResume does not reload; it only becomes false after the first statistics
     * response, success or failure, reaches a live fragment.
     */
    private boolean firstLoad = true;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics, container, false);
        requester = new ApiClient(getActivity());
        userInfo = UserSession.getCurrentUser();
        return binding.getRoot();
    }

    @Override
    public RefreshHolder createRefreshHolder(View contentView) {
        // Attaches the start listener before any statistics arrive, so the button can be tapped
        // even if the server would later hide it.
        binding.btnStart.setOnClickListener(this);
        setupBanner();
        return new RefreshHolder(binding.scrollView, 2, true);
    }


    @Override
    public void onPullUpRefresh() {
    }

    @Override
    public void onPullDownRefresh() {
        loadStatistics();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstLoad) {
            loadStatistics();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start: {
                // Disabling blocks double taps from starting two paper downloads; handlePaper and
                // handlePaperError turn it back on.
                binding.btnStart.setEnabled(false);
                StatisticsUtil.onClickEvent(getActivity(),"1","start_test");
                loadPaper();
                break;
            }

        }
    }

    private void setupBanner(){
        final List<BannerData> banners = new ArrayList<>();
        BannerData bannerData = new BannerData();
        bannerData.setImageUrl(R.mipmap.main_banner);
        bannerData.setTitle("");
        banners.add(bannerData);

        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Banner height scales with screen width, and the integer division runs first: a
        // 1080-pixel width gives 1080 / 75 = 14, then 14 * 16 = 224 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 75 * 16);

        binding.banner.setLayoutParams(params);

        binding.banner.setImageLoader(new BannerImageLoader());

        binding.banner.setBannerStyle(0);

        binding.banner.setIndicator(BannerIndicator.DEFAULT);

        binding.banner.setAutoPlay(true);

        binding.banner.setDelayTime(2500);

        binding.banner.setOnBannerClickListener(new BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                if (position > -1 && position < banners.size()) {
                }
            }
        });

        // A single local image is loaded, so autoplay cycles through one slide.
        binding.banner.setImages(banners);

        binding.banner.start();
        binding.banner.startAutoPlay();
    }

    private void loadStatistics() {
        BaseRequest request = new BaseRequest();
        requester.request("GetMainInfo", UserSession.getCurrentUser(), request, StatisticsResult.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                handleStatistics((StatisticsResult) result);
            }

            public void handleStatistics(StatisticsResult result) {
                // Drops responses that arrive after the fragment is gone, so the binding is never
                // touched then.
                if (!isAlive()) return;
                firstLoad = false;
                Statistics statistics = result.getData();
                if (statistics != null) {
                    binding.hvPersonName.setContentText(userInfo.getUserName());
                    binding.hvPersonScore.setContentText(getString(R.string.test_score, statistics.getPersonScore()));
                    // An empty rank or one that trims to "0" counts as unranked, so " 0 " shows
                    // the no-rank text.
                    if (!TextUtils.isEmpty(statistics.getPersonUnitRank()) && !"0".equals(statistics.getPersonUnitRank().trim())) {
                        binding.hvPersonRank.setContentText(getString(R.string.test_rank, statistics.getPersonUnitRank()));
                    } else {
                        binding.hvPersonRank.setContentText(getString(R.string.test_no_rank));
                    }
                    binding.hvCompanyName.setContentText(userInfo.getCompanyName());
                    binding.hvCompanyScore.setContentText(getString(R.string.test_score, statistics.getUnitScore()));
                    if (!TextUtils.isEmpty(statistics.getUnitRank()) && !"0".equals(statistics.getUnitRank().trim())) {
                        binding.hvCompanyRank.setContentText(getString(R.string.test_rank, statistics.getUnitRank()));
                    } else {
                        binding.hvCompanyRank.setContentText(getString(R.string.test_no_rank));
                    }
                    // A nonzero time code wins over the count code: the start button is hidden and
                    // the test time is shown, with code 1 giving the too-early hint and any other
                    // nonzero value the too-late hint.
                    if (statistics.getTimeCode() != 0) {
                        binding.btnStart.setVisibility(View.GONE);
                        binding.llWrongInfo.setVisibility(View.VISIBLE);
                        binding.tvWrongInfo.setText(getString(R.string.test_time_info, statistics.getTestTime()));
                        if (statistics.getTimeCode() == 1) {
                            binding.tvWrongHint.setText(getString(R.string.test_time_early));
                        } else {
                            binding.tvWrongHint.setText(getString(R.string.test_time_last));
                        }
                    } else if (statistics.getCountCode() != 0) {
                        binding.btnStart.setVisibility(View.GONE);
                        binding.llWrongInfo.setVisibility(View.VISIBLE);
                        binding.tvWrongInfo.setText(getString(R.string.test_count_info, statistics.getTestTime()));
                        if (statistics.getCountCode() == 1) {
                            binding.tvWrongHint.setText(getString(R.string.test_count_daily_over));
                        } else if (statistics.getCountCode() == 2) {
                            binding.tvWrongHint.setText(getString(R.string.test_count_all_over));
                        } else {
                            binding.tvWrongHint.setText(getString(R.string.test_count_try_over));
                        }
                    } else {
                        binding.btnStart.setVisibility(View.VISIBLE);
                        binding.llWrongInfo.setVisibility(View.GONE);
                        // Both codes are 0, so the test can start; the listener is set again along
                        // with showing the button.
                        binding.btnStart.setOnClickListener(StatisticsFragment.this);
                    }
                } else {
                    // Null data is handled like a failed request, except that it also shows a
                    // toast.
                    ToastUtil.showToast("获取信息为空，请稍后重试");
                    binding.btnStart.setVisibility(View.GONE);
                    binding.llWrongInfo.setVisibility(View.VISIBLE);
                    binding.tvWrongHint.setText(getString(R.string.test_info_error));
                    binding.tvWrongInfo.setText("");
                }
                // Ends the pull-down animation on every path that reaches here, including the
                // null-data path.
                binding.scrollView.onRefreshComplete();
            }

            @Override
            public void onProgress(long current, long max) {

            }

            @Override
            public void onFailure(BaseResult result) {
                // The result is cast to StatisticsResult even on failure, so the client must pass
                // that type or null here.
                handleStatisticsError((StatisticsResult) result);
            }

            public void handleStatisticsError(StatisticsResult result) {
                if (!isAlive()) return;
                // A failure also clears firstLoad, so later resumes retry.
                firstLoad = false;
                binding.btnStart.setVisibility(View.GONE);
                binding.llWrongInfo.setVisibility(View.VISIBLE);
                binding.tvWrongHint.setText(getString(R.string.test_info_error));
                binding.tvWrongInfo.setText("");
                binding.scrollView.onRefreshComplete();
            }
        });
    }


    private void loadPaper() {
        // The dialog stays up until one of the paper handlers dismisses it.
        showProgressDialog("正在获取考试试题");
        // A separate client, built from the inherited activity, is used for this request instead
        // of the statistics one.
        ApiClient paperRequester = new ApiClient(activity);
        paperRequester.request("GetPaper", UserSession.getCurrentUser(), new BaseRequest(), PaperResult.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                handlePaper((PaperResult) result);
            }

            @Override
            public void onProgress(long current, long max) {
            }

            @Override
            public void onFailure(BaseResult result) {
                handlePaperError((PaperResult) result);
            }

            public void handlePaper(PaperResult result) {
                if (!isAlive()) return;
                // Re-enabled before any check, so every outcome for a live fragment leaves the
                // button usable again.
                binding.btnStart.setEnabled(true);
                if (TextUtils.isEmpty(result.getData())) {
                    ToastUtil.showToast("暂无考试题目");
                    dismissProgressDialog();
                    return;
                }
                // Clear the stored paper and questions before saving the new one
                DataBase db = DbManager.getInstance(getContext()).getDataBase();
                // Both tables are dropped before parsing, so a paper that fails to parse, or comes
                // back empty, still leaves no stored paper or questions.
                db.dropTable(new Paper());
                db.dropTable(new Question());
                Paper paper;
                try {
                    // Decryption and JSON errors are both caught below and reported with the same
                    // toast.
                    paper = parsePaper(result.getData());
                } catch (Exception e) {
                    ToastUtil.showToast("获取试题错误，请稍后再试");
                    dismissProgressDialog();
                    return;
                }
                if (paper == null) {
                    ToastUtil.showToast("获取试卷为空，请稍后再试");
                    dismissProgressDialog();
                } else if (paper.getQuestions() == null || paper.getQuestions().size() < 1) {
                    ToastUtil.showToast("获取竞赛题目为空，请稍后再试");
                    dismissProgressDialog();
                } else {
                    // Stores the server's time next to the local start time, both read at the
                    // moment of saving.
                    paper.setServerTime(result.getServerTime());
                    paper.setStartTime(System.currentTimeMillis());
                    // Only the paper object is inserted here.
                    db.insert(paper);
                    dismissProgressDialog();
                    Intent intent = new Intent(getActivity(), CommonFragmentActivity.class);
                    intent.putExtra("title", "倒计时");
                    // The test page is chosen by the ordinal of PageType.test, so reordering that
                    // enum changes which page opens.
                    intent.putExtra("type", PageType.test.ordinal());
                    startActivity(intent);
                }
            }

            public void handlePaperError(PaperResult result) {
                // When the fragment is gone, neither the dialog nor the button is touched.
                if (!isAlive()) return;
                dismissProgressDialog();
                binding.btnStart.setEnabled(true);
            }
        });
    }

    // Decrypts the paper data and parses it into a Paper
    private Paper parsePaper(String str) throws Exception {
        // The payload is decrypted first and then mapped to Paper, so any exception from either
        // step is thrown on to the caller's catch.
        AesCipher aesCipher = new AesCipher(getActivity());
        String content = aesCipher.decrypt(str);
        return JSON.parseObject(content, Paper.class);
    }


}
