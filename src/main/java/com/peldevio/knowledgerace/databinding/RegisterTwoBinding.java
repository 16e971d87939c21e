/*
 * Binds the second registration screen: a text label, a send-code button, a code input and a
 * commit button. Two ObservableBooleans control the enabled state, background and text colour of
 * the send and commit buttons. An ObservableField supplies the countdown text shown on the send
 * button. Setters and observable callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set.
 */
package com.peldevio.knowledgerace.databinding;

import android.graphics.drawable.Drawable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class RegisterTwoBinding extends ViewDataBinding  {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TextView commitButton;
    private final LinearLayout rootLayout;
    private final TextView textView;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    // variables
    private String text;
    private ObservableBoolean smsEnabled;
    private ObservableBoolean commitEnabled;
    private ObservableField<String> countdownText;
    // dirty bits: 0x1 smsEnabled, 0x2 commitEnabled, 0x4 countdownText, 0x8 text, 0x10 everything
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the code input is looked up by id, at slot 4. The root and slots 1 to 3 come from
        // the layout's binding tags and have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.random_num, 4);
    }

    public RegisterTwoBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observables this binding listens to. It matches local ids 0 to 2,
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commitButton = (TextView) bindings[3];
        this.commitButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.codeInput = (EditText) bindings[4];
        this.sendCodeButton = (TextView) bindings[2];
        this.sendCodeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the variables can be changed only through the typed setters
        // below.
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the everything bit. Every mask tested in executeBindings includes it, so the
            // next pass rewrites all bound views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            // Only bit 0x8 is set, so the next pass updates just the label, through the 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public String getText() {
        return this.text;
    }


    public void setSmsEnabled(ObservableBoolean SmsEnabled) {
        // Listens to this observable under local id 0. Later value changes reach onFieldChange
        // case 0 and set bit 0x1 again, and passing a different object replaces the earlier
        // listener.
        updateRegistration(0, SmsEnabled);
        this.smsEnabled = SmsEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setCommitEnabled(ObservableBoolean CommitEnabled) {
        updateRegistration(1, CommitEnabled);
        this.commitEnabled = CommitEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    public void setCountdownText(ObservableField<String> CountdownText) {
        updateRegistration(2, CountdownText);
        this.countdownText = CountdownText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change callbacks by the local id given to updateRegistration: 0 is smsEnabled, 1
        // is commitEnabled and 2 is countdownText. Unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSmsEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCommitEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeCountdownText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSmsEnabled(ObservableBoolean SmsEnabled, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is reported when the observable's whole value changes. Only then is bit
            // 0x1 set and true returned, which tells the base class a rebind is needed.
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCommitEnabled(ObservableBoolean CommitEnabled, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCountdownText(ObservableField<String> CountdownText, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;
        Drawable bindingDrawable3 = null;
        ObservableBoolean smsEnabled = this.smsEnabled;
        int bindingInt2 = 0;
        ObservableBoolean commitEnabled = this.commitEnabled;
        ObservableField<String> countdownText = this.countdownText;
        int bindingInt = 0;
        Drawable bindingDrawable = null;
        boolean smsEnabledGetV = false;
        String bindingString = null;
        boolean commitefalse = false;

        // 0x15 is 0x1, 0x4 or 0x10. The sms value is read when the countdown changes too, because
        // it decides whether the countdown or the fixed label is shown. A null observable counts
        // as false.
        if ((dirtyFlags & 0x15L) != 0) {


            if (smsEnabled != null) {
                // read smsEnabled.get()
                smsEnabledGetV = smsEnabled.get();
            }
            // Bits above 0x10 only record the chosen branch within this pass. Of these, only 0x800
            // (sms disabled) is tested below, where it decides whether the countdown text is read.
            if ((dirtyFlags & 0x11L) != 0) {
                if (smsEnabledGetV) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (smsEnabledGetV) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }


            // Example: smsEnabled true gives the enabled background with white text, and false
            // gives the disabled background with black text. Both values are taken from the send
            // button's resources.
            if ((dirtyFlags & 0x11L) != 0) {
                // read smsEnabled.get() ? R.drawable.dialog_background_enable_sms: R.drawable.dialog_background_disable_sms
                if (smsEnabledGetV) {
                    bindingDrawable = getDrawableFromResource(sendCodeButton, R.drawable.dialog_background_enable_sms);
                    bindingInt = getColorFromResource(sendCodeButton, R.color.white);
                } else {
                    bindingDrawable = getDrawableFromResource(sendCodeButton, R.drawable.dialog_background_disable_sms);
                    bindingInt = getColorFromResource(sendCodeButton, R.color.text_color_black);
                }
            }
        }
        // 0x12 is the commit bit 0x2 or everything. A null commitEnabled leaves commitefalse
        // false, so the button gets the disabled look.
        if ((dirtyFlags & 0x12L) != 0) {


            // read commitEnabled.get()
            if (commitEnabled != null) {
                commitefalse = commitEnabled.get();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                if (commitefalse) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }


            // read commitEnabled.get() ? R.drawable.dialog_commit : R.drawable.dialog_commit_disable
            if (commitefalse) {
                bindingDrawable3 = getDrawableFromResource(commitButton, R.drawable.dialog_commit);
                bindingInt2 = getColorFromResource(commitButton, R.color.white);
            } else {
                bindingDrawable3 = getDrawableFromResource(commitButton, R.drawable.dialog_commit_disable);
                bindingInt2 = getColorFromResource(commitButton, R.color.text_color_black);
            }
        }
        // Example: after invalidateAll with smsEnabled false, 0x10 passes the 0x15 mask, 0x800 is
        // added, and the countdown text is read here. With smsEnabled true, 0x800 is never set and
        // the countdown is skipped.
        if ((dirtyFlags & 0x800L) != 0) {


            if (countdownText != null) {
                // read countdownText.get()
                bindingString = countdownText.get();
            }
        }
        // When sms is enabled, the fixed label replaces the countdown text. When none of 0x1, 0x4
        // or 0x10 is set, the string becomes null, but the send-button setText below is guarded by
        // the same mask and does not run.
        if ((dirtyFlags & 0x15L) != 0) {


            // read smsEnabled.get() ? ("重新获取 ") : countdownText.get()
            if (smsEnabledGetV) {
                bindingString = ("重新获取 ");
            }
        } else {
            bindingString = null;
        }

        // Each view block runs only when one of its input bits is set. For example, a change to
        // commitEnabled alone sets 0x2, so only this block runs.
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapter.setBackground(this.commitButton, bindingDrawable3);
            this.commitButton.setEnabled(commitefalse);
            this.commitButton.setTextColor(bindingInt2);
        }
        // 0x18 is the text bit 0x8 or everything, so a null text is written through as well.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
        // The enabled state and the colours come from the same sms value, so the button's look
        // always matches whether it can be tapped.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.sendCodeButton, bindingDrawable);
            this.sendCodeButton.setEnabled(smsEnabledGetV);
            this.sendCodeButton.setTextColor(bindingInt);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.sendCodeButton, bindingString);
        }
    }

    public static RegisterTwoBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag names a different layout throws RuntimeException instead of being cast
        // to the wrong views.
        if (!"layout/register_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterTwoBinding(bindingComponent, view);
    }
}
