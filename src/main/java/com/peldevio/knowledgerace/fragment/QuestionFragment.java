/*
 * Shows one quiz question: the numbered title with a styled type badge, optional question images,
 * and answer options parsed from pipe-separated text. newInstance packs index, question and image
 * prefix into the arguments, createContentView reads them back, and initContentView calls
 * bindQuestion to build every view and adapter. A tap on a non-"多选" option, or the confirm button
 * on a "多选" question with at least two picks, stores the letters on the Question and calls
 * submitAnswer. submitAnswer posts an AnswerUpdater and then the next index on EventBus. The
 * canSelect flag blocks further taps until QuestionHandler reopens answering 350 ms later.
 */
package com.peldevio.knowledgerace.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.peldevio.peldevio_lib.base.BaseApplication;
import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.PicturePreviewActivity;
import com.peldevio.knowledgerace.adapter.BaseBindingAdapter;
import com.peldevio.knowledgerace.databinding.ChoiceItemBinding;
import com.peldevio.knowledgerace.databinding.QuestionFragmentBinding;
import com.peldevio.knowledgerace.databinding.QuestionImgItemBinding;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.database.StringUtil;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.AnswerUpdater;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItem;
import com.peldevio.knowledgerace.model.entity.Option;
import com.peldevio.knowledgerace.model.entity.Question;
import com.peldevio.knowledgerace.widget.CenterAlignSuperscriptSpan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends ElectricBaseFragment {

    private QuestionFragmentBinding binding;
    /**
     * Zero-based position of the question; the title shows mIndex + 1, and message 100 posts
     * mIndex + 1 to move on.
     */
    private int mIndex; //序号
    private Question question; //题目对象
    /**
     * Replaced by parseOptions in bindQuestion; if parsing throws, it keeps its previous contents,
     * which is an empty list on first bind.
     */
    private List<Option> options = new ArrayList<>(); //选项集合
    private BaseBindingAdapter choiceAdapter; //选项适配器
    private String imagePrefix;
    /**
     * Built lazily on the first preview tap and reused for every later preview of this fragment.
     */
    private ArrayList<ImagePreviewItem> questionImagePreviews; //预览的题目图片集合
    private ArrayList<ImagePreviewItem> optionImagePreviews; //预览的选项图片集合
    private QuestionHandler handler;
    /**
     * Cleared as soon as an answer is submitted and set again by enableAnswering or onResume; the
     * option click listener ignores taps while it is false.
     */
    private boolean canSelect = true; //控制是否可选择

    /**
     * One static instance shared by every QuestionFragment, so question and option images use the
     * same cache and placeholder settings.
     */
    private static final DisplayImageOptions displayOptions; //设置显示图片参数、缓存图片
    private boolean[] checkedFlags;

    static {
        // These Options are handed to the loader as decodingOptions with outHeight 200 and
        // outWidth 360.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 200;
        options.outWidth = 360;
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.mipmap.on_loading)
                .showImageForEmptyUri(R.mipmap.loading_error)
                .showImageOnFail(R.mipmap.loading_error)
                .decodingOptions(options)
                .build();
    }

    /**
     * The question travels as a Serializable argument, so Question must be serializable;
     * createContentView reads the same three keys back.
     */
    public static QuestionFragment newInstance(int index, Question question, String imagePrefix) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("question", question);
        bundle.putString("imagePrefix", imagePrefix);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the base class receives the root from
        // the return value.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_question, null, false);
        mIndex = getArguments().getInt("index");
        question = (Question) getArguments().getSerializable("question");
        imagePrefix = getArguments().getString("imagePrefix");
        // Created per view so that submitAnswer can schedule the next-question and re-enable
        // messages.
        handler = new QuestionHandler(this);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        binding.mRoot.setOnClickListener(this);
        bindQuestion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens selection whenever the fragment comes back to the foreground, even if a
        // submission is still waiting for message 101.
        canSelect = true;
    }

    /**
     * 绑定数据
     */
    private void bindQuestion() {
        // For mIndex 2 and type "多选", questionIndex is "3. " (3 chars) and questionType is " 多选 "
        // (4 chars), so every badge span covers characters 3 to 7.
        String questionIndex = mIndex + 1 + ". ";
        String questionType = " " + question.getQuesType() + " ";
        String questionTitle = " " + question.getQuesText();

        int start = questionIndex.length();
        int end = questionIndex.length() + questionType.length();
        SpannableString spanString = new SpannableString(questionIndex + questionType + questionTitle);
        spanString.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getActivity(), R.color.head_bg)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new CenterAlignSuperscriptSpan(0.75f),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD),//粗体
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.questionTitle.setText(spanString);

        List<String> imgList = new ArrayList<>();
        // On a parse exception a toast is shown and imgList stays the empty list, so the image
        // list is hidden rather than partly filled.
        if (!TextUtils.isEmpty(question.getQuesImgs())) {
            try {
                imgList = parseQuestionImages(question.getQuesImgs(), imagePrefix);
            } catch (Exception e) {
                ToastUtil.showToast("题目图片解析错误，请提交错题反馈");
            }
        }
        // Always set, even when empty, so the size check below and previewQuestionImage read the
        // parsed list instead of a stale one.
        question.setQuesImgList(imgList);

        // Only "多选" questions need an explicit confirm, because any other type submits on the
        // first tap.
        if ("多选".equals(question.getQuesType())) {
            binding.btnSure.setVisibility(View.VISIBLE);
            binding.btnSure.setOnClickListener(this);
        } else {
            binding.btnSure.setVisibility(View.GONE);
        }

        if (question.getQuesImgList() != null && question.getQuesImgList().size() >= 1) {
            //显示题目相关图片
            binding.quesImageLv.setVisibility(View.VISIBLE);
            BaseBindingAdapter adapter = new BaseBindingAdapter<String, QuestionImgItemBinding>(
                    R.layout.view_question_img_item, getActivity(), question.getQuesImgList()) {

                @Override
                public void bind(QuestionImgItemBinding binding, final int position, String item) {
                    // The caption numbers images from 1, matching the titles that
                    // previewQuestionImage builds.
                    BaseApplication.imageLoader.displayImage(item, binding.imageView, displayOptions);
                    binding.detailText.setText("题图" + (position + 1));
                }
            };
            binding.quesImageLv.setAdapter(adapter);
            binding.quesImageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    previewQuestionImage(position);
                }
            });
        } else {
            binding.quesImageLv.setVisibility(View.GONE);
        }

        // parseOptions throws if getOptionsText is null, because split is called on it; the catch
        // keeps the old options list.
        try {
            options = parseOptions(question.getOptionsText(), imagePrefix);
        } catch (Exception e) {
            ToastUtil.showToast("选项解析错误，请提交错题反馈");
        }

        // Sized from whatever options ended up as, so an empty list gives a zero-length array.
        checkedFlags = new boolean[options.size()];
        for (int i = 0; i < checkedFlags.length; i++) {
            checkedFlags[i] = false;
        }

        //回显已选选项
        if (question.isDone()) {
            for (Option option : options) {
                if (question.getCheckedLetters().contains(option.getLetter())) {
                    option.setChecked(true);
                } else {
                    option.setChecked(false);
                }
            }
        }

        choiceAdapter = new BaseBindingAdapter<Option, ChoiceItemBinding>(R.layout.view_choice_item, activity, options) {

            @Override
            public void bind(ChoiceItemBinding binding, final int position, Option item) {
                binding.choiceText.setText(item.getText());//内容
                binding.choiceId.setText(item.getLetter());//序列
                if (!TextUtils.isEmpty(item.getText())) {
                    binding.choiceText.setVisibility(View.VISIBLE);
                } else {
                    binding.choiceText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getImgUrl())) {
                    //选项对应的图片
                    binding.imageContainer.setVisibility(View.VISIBLE);
                    // Uses the first bitmap already in the loader's memory cache for this URL;
                    // only when none is cached does it start a load with displayOptions.
                    List<Bitmap> findCachedBitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(item.getImgUrl(), BaseApplication.imageLoader.getMemoryCache());
                    if (findCachedBitmaps != null && findCachedBitmaps.size() >= 1) {
                        binding.choiceImage.setImageBitmap(findCachedBitmaps.get(0));
                    } else {
                        BaseApplication.imageLoader.displayImage(item.getImgUrl(), binding.choiceImage, displayOptions);
                    }
                    // The adapter position is passed on, and previewOptionImage converts it to an
                    // index among image-bearing options.
                    binding.detailText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            previewOptionImage(position);
                        }
                    });
                } else {
                    binding.imageContainer.setVisibility(View.GONE);
                }

                //选中、未选择标识
                if (item.isChecked()) {
                    binding.choiceId.setBackgroundResource(R.mipmap.selected_done);
                    binding.choiceId.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                } else {
                    binding.choiceId.setBackgroundResource(R.mipmap.selected_not);
                    binding.choiceId.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_black));
                }
            }
        };

        binding.answerLv.setAdapter(choiceAdapter);
        binding.answerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (canSelect) { //允许切换选项
                    // Non-"多选" path: a tap on an unchecked option clears all others and records
                    // its single letter; a tap on the already checked option changes nothing but
                    // still locks and resubmits the same letters.
                    if (!"多选".equals(question.getQuesType())) { //单选、判断题，在本地直接保存答案
                        if (!options.get(position).isChecked()) {
                            for (Option option : options) {
                                option.setChecked(false);
                            }
                            options.get(position).setChecked(true);
                            question.setCheckedLetters(options.get(position).getLetter());
                        }
                        canSelect = false;
                        submitAnswer();
                    } else { //"多选"，保存选项
                        // "多选" path only toggles the tapped option; nothing is submitted until
                        // btnSure is pressed.
                        if (options.get(position).isChecked()) {
                            options.get(position).setChecked(false);
                        } else {
                            options.get(position).setChecked(true);
                        }
                    }
                    // Redraws every row so the selected and unselected badges follow the new
                    // checked flags.
                    choiceAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Letters are appended in option order, so checking C and then A still yields
                // "AC".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).isChecked()) {
                        sb.append(options.get(i).getLetter());
                    }
                }
                // Requires at least two characters: "AC" is submitted, while a single "A" only
                // shows the toast and leaves the question open.
                if (sb.length() > 1) {
                    question.setCheckedLetters(sb.toString());
                    // Hidden while submitting; enableAnswering shows it again when message 101
                    // arrives.
                    binding.btnSure.setVisibility(View.GONE);
                    canSelect = false;
                    submitAnswer();
                } else {
                    ToastUtil.showToast("请至少选择两个答案!");
                }

                break;
            default:
                break;
        }
    }

    /**
     * 开启作答
     */
    private void enableAnswering() {
        canSelect = true;
        if ("多选".equals(question.getQuesType())) {
            binding.btnSure.setVisibility(View.VISIBLE);
            binding.btnSure.setOnClickListener(this);
        }
    }


    /**
     * The preview list holds only options that have an image, so the adapter position must be
     * shifted to an index inside that list.
     */
    private void previewOptionImage(int curIndex) {
        if (optionImagePreviews == null) {
            optionImagePreviews = new ArrayList<>();
            for (int i = 0; i < this.options.size(); i++) {
                Option opt = this.options.get(i);
                if (!TextUtils.isEmpty(opt.getImgUrl())) {
                    ImagePreviewItem item = new ImagePreviewItem();
                    item.setImageUrl(opt.getImgUrl());
                    item.setTitle("选项 " + opt.getLetter());
                    optionImagePreviews.add(item);
                }
            }
        }
        // For options A (text), B (image), C (image), tapping C at position 2 counts only B before
        // it, giving imageIndex 1.
        int imageIndex = 0; //选项在图片选项中的位置
        for (int i = 0; i < curIndex; i++) {
            if (!TextUtils.isEmpty(this.options.get(i).getImgUrl())) {
                imageIndex++;
            }
        }
        PicturePreviewActivity.start(getActivity(), optionImagePreviews, imageIndex);
    }


    /**
     * Every entry of getQuesImgList becomes a preview item, so the tapped position is already the
     * right preview index.
     */
    private void previewQuestionImage(int curIndex) {
        if (questionImagePreviews == null) {
            questionImagePreviews = new ArrayList<>();
            for (int i = 0; i < this.question.getQuesImgList().size(); i++) {
                ImagePreviewItem item = new ImagePreviewItem();
                item.setImageUrl(this.question.getQuesImgList().get(i));
                item.setTitle("题图 " + (i + 1));
                questionImagePreviews.add(item);
            }
        }

        PicturePreviewActivity.start(getActivity(), questionImagePreviews, curIndex);
    }

    /**
     * 解析答案选项
     */
    private List<Option> parseOptions(String optionText, String imagePrefix) throws Exception {
        // split takes a regular expression, so the pipe is escaped; "A. x|B. y" yields two items.
        String[] query = optionText.split("\\|");  //必须转义
        List<Option> optionList = new ArrayList<>();
        for (int i = 0; i < query.length; i++) {
            Option option = new Option();
            String trim = query[i].trim();
            // For an item such as "B. red" that passes this check, the letter is "B" and the text
            // after the first two characters, trimmed, is "red"; otherwise the letter comes from
            // the item's 1-based position.
            if (StringUtil.isLetterDotText(trim)) {
                option.setLetter(trim.substring(0, 1));
                trim = trim.substring(2).trim();//移除序列"A. "
            } else {
                option.setLetter(StringUtil.indexToLetter((i + 1)));
            }

            if (TextUtils.isEmpty(trim)) {
                trim = "";
            }

            // Non-empty brace content makes the option image-only: its URL is imagePrefix plus
            // that content and its text stays unset.
            String findImageInBrace = StringUtil.extractBraceContent(trim);
            if (TextUtils.isEmpty(findImageInBrace)) {
                //普通文本
                option.setText(trim);
            } else {
                //图片
                option.setImgUrl(imagePrefix + findImageInBrace);
            }
            optionList.add(option);
        }
        return optionList;
    }

    /**
     * Empty segments and segments without brace content are skipped, so the result can be shorter
     * than the number of pipe-separated parts.
     */
    private List<String> parseQuestionImages(String optionText, String imagePrefix) throws Exception {
        List<String> imgList = new ArrayList<>();
        String[] query = optionText.split("\\|");  //必须转义
        for (String q : query) {
            String trim = q.trim();
            if (TextUtils.isEmpty(trim)) {
                continue;
            }
            String findImageInBrace = StringUtil.extractBraceContent(trim);
            //图片
            if (!TextUtils.isEmpty(findImageInBrace)) {
                imgList.add(imagePrefix + findImageInBrace);
            }
        }
        return imgList;
    }

    /**
     * Order matters: the answer is posted first, message 100 right away moves to the next
     * question, and message 101 reopens answering 350 ms later.
     */
    private void submitAnswer() {
        //更新结果
        EventBus.getDefault().post(new AnswerUpdater(mIndex, question.getCheckedLetters()));
        handler.sendEmptyMessage(100);
        handler.sendEmptyMessageDelayed(101, 350);
    }

    /**
     * Static with a WeakReference so queued messages do not keep the fragment alive; a message
     * that arrives after the fragment is collected does nothing.
     */
    private static class QuestionHandler extends Handler {
        private final WeakReference<QuestionFragment> fragmentRef;

        public QuestionHandler(QuestionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            QuestionFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (msg.what == 100) {
                    //跳转至下一题
                    EventBus.getDefault().post(fragment.mIndex + 1);
                } else if (msg.what == 101) {
                    //延时后，允许修改答案
                    fragment.enableAnswering();
                }
            }
        }
    }
}
