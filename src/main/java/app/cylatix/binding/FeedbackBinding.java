/*
 * Gives typed access to a screen's views: text fields and buttons, a scroll area, a list, a second
 * panel, and a nested title bar with its own binding. inflate creates the tree and hands its root
 * to bind. bind checks thirteen children one at a time and stops at the first missing one with a
 * NullPointerException that names it. When every check passes, one immutable holder is built from
 * the results. The holder keeps no state beyond the view references it is given.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

public final class FeedbackBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView btnOk;

    public final TextView btnSubmit;

    public final EditText etContent;

    public final FrameLayout view1;

    public final LinearLayout view2;

    public final NestedScrollView nestedScrollView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout successView;

    /**
     * A child binding rather than a single view, so the title bar's own children are reached
     * through it.
     */
    public final TitleBarBinding titleBar;

    public final TextView tvNum;

    public final TextView tvTitle;

    public final TextView tvTitle1;

    public final TextView tvTitle2;

    /**
     * The parameter order differs from the order the fields are declared in, so each call must
     * match these parameter positions, not the field list.
     */
    private FeedbackBinding(ConstraintLayout rootView, TextView btnOk,
            TextView btnSubmit, EditText etContent,
            NestedScrollView nestedScrollView, RecyclerView recyclerView,
            ConstraintLayout successView, TitleBarBinding titleBar,
            TextView tvNum, TextView tvTitle, TextView tvTitle1,
            TextView tvTitle2, FrameLayout view1,
            LinearLayout view2) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.successView = successView;
        this.titleBar = titleBar;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so bind always receives the layout's own root; attaching happens only
        // in the next step.
        View root = inflater.inflate(R.layout.xp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns the result to a declared type such as EditText or NestedScrollView; if
     * the view with that id has another type, the assignment throws ClassCastException instead of
     * taking the missing-view path.
     */
    public static FeedbackBinding bind(View rootView) {

        int id;
        // A failed check jumps past the return to the code after this block, where id still names
        // the view that could not be found.
        missingId: {
            id = R.id.ej;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.fj;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.jp;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.w9;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.yw;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.a32;
            ConstraintLayout successView = ViewBindings.findChildViewById(rootView, id);
            if (successView == null) {
                break missingId;
            }

            id = R.id.a4x;
            // Looked up as a plain View because it is only a container handed to
            // TitleBarBinding.bind below.
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // Runs only after the null check above, so TitleBarBinding.bind is never given a null
            // view.
            TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

            id = R.id.a8n;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.a_5;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.a_6;
            TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.a_7;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.aq4;
            // This lookup and the next are the last two checks, so a failure here comes after all
            // the earlier children were found.
            FrameLayout view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.aq5;
            LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // rootView is cast only here, after every child was found; a root that is not a
            // ConstraintLayout throws ClassCastException at this point.
            return new FeedbackBinding((ConstraintLayout) rootView, btnOk, btnSubmit, etContent, nestedScrollView, recyclerView, successView, titleBar, tvNum, tvTitle, tvTitle1, tvTitle2, view1, view2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though the cause is a missing layout view, so
        // callers that catch it should read the message rather than infer a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
