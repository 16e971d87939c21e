/*
 * Turns layout identities into bindings in two directions. getDataBinder tests a numeric layout id
 * against every data-bound layout of the app and hands the view to that binding's static bind,
 * which throws if the view's tag names another layout. getLayoutId goes the other way, from a root
 * view's tag to the numeric id, by reading a field of R.layout reflectively. Unknown ids give null
 * and unreadable tags give 0.
 */
package android.databinding;

import android.view.View;

import com.peldevio.knowledgerace.databinding.AboutUsFragmentBinding;
import com.peldevio.knowledgerace.databinding.AfterTestFragmentBinding;
import com.peldevio.knowledgerace.databinding.ChoiceItemBinding;
import com.peldevio.knowledgerace.databinding.CommitDialogBinding;
import com.peldevio.knowledgerace.databinding.DownloadDialogBinding;
import com.peldevio.knowledgerace.databinding.LoginBinding;
import com.peldevio.knowledgerace.databinding.PeopleFragmentBinding;
import com.peldevio.knowledgerace.databinding.PicturePreviewBinding;
import com.peldevio.knowledgerace.databinding.PicturePreviewFragmentBinding;
import com.peldevio.knowledgerace.databinding.QuestionFragmentBinding;
import com.peldevio.knowledgerace.databinding.QuestionImgItemBinding;
import com.peldevio.knowledgerace.databinding.RegisterOneBinding;
import com.peldevio.knowledgerace.databinding.RegisterTwoBinding;
import com.peldevio.knowledgerace.databinding.ReplyFragmentBinding;
import com.peldevio.knowledgerace.databinding.StatisticsFragmentBinding;
import com.peldevio.knowledgerace.databinding.SupportFragmentBinding;
import com.peldevio.knowledgerace.databinding.TestFragmentBinding;
import com.peldevio.knowledgerace.databinding.TestNumItemBinding;
import com.peldevio.knowledgerace.databinding.WebReplyFragmentBinding;
import com.peldevio.knowledgerace.hb.R;

/**
 * The mapper the data binding compiler generates in an app: each data-bound layout to its
 * binding. DataBindingUtil asks it for a layout's binding; ViewDataBinding reads TARGET_MIN_SDK.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    /**
     * Each id is compared in turn and the first match binds. Layout ids are distinct, so a new
     * layout needs one more line anywhere in the chain plus the import of its binding class.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.fragment_about_us) return AboutUsFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_after_test) return AfterTestFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.view_choice_item) return ChoiceItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.commit_dialog) return CommitDialogBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.download_dialog) return DownloadDialogBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_login) return LoginBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_people) return PeopleFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_picture_preview) return PicturePreviewBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_picture_preview) return PicturePreviewFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_question) return QuestionFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.view_question_img_item) return QuestionImgItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.register_one) return RegisterOneBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.register_two) return RegisterTwoBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_reply) return ReplyFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_statistics) return StatisticsFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_support) return SupportFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_test) return TestFragmentBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.view_test_num_item) return TestNumItemBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.fragment_web_reply) return WebReplyFragmentBinding.bind(view, bindingComponent);
        // Any id not listed, 0 included, yields null rather than an exception.
        return null;
    }

    /**
     * Null for every id: none of the layouts listed above is bound from several root views here.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // Accepts only tags shaped layout/<name>_0. Null or any other shape gives 0, which is
        // never a resource id and so matches nothing in getDataBinder.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the seven-character prefix and the two-character suffix, so
        // layout/fragment_people_0 becomes fragment_people before the field lookup.
        return layoutIdOf(tag.substring("layout/".length(), tag.length() - 2));
    }

    /**
     * Null for every BR id: no names are kept here for those ids.
     */
    String convertBrIdToString(int id) {
        return null;
    }

    private static int layoutIdOf(String name) {
        try {
            // R.layout fields are static, so getInt takes null as the instance; the field's int
            // value is the layout id that getDataBinder compares against.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no public field in R.layout ends as 0, the same answer as a malformed
            // tag.
            return 0;
        }
    }
}
