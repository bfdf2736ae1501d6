/*
 * Binds a recharge screen that has a buy panel, a bonus tip, a recycler list, title and content
 * labels, and a generic empty view. inflate builds the tree and gives its root to bind. bind
 * checks nine children one by one, and the holder is created only after all are found. The first
 * missing id ends the process with a NullPointerException that names it. The class keeps only
 * these final view references.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

public final class VipRechargeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView btnGetVip;

    public final ConstraintLayout buyVipView;

    /**
     * Declared as a plain View, so any view type in the layout with this id satisfies the lookup.
     */
    public final View emptyView;

    public final ConstraintLayout rechargeBonusTip;

    /**
     * Only the list widget is held here; its adapter and layout manager are set elsewhere.
     */
    public final RecyclerView rvRechargeV2;

    public final TextView tvCoinTitle;

    public final TextView tvRechargeV2DialogGold;

    public final TextView tvVipContent;

    public final LinearLayout view1;

    private VipRechargeBinding(ConstraintLayout rootView, TextView btnGetVip,
            ConstraintLayout buyVipView, View emptyView,
            ConstraintLayout rechargeBonusTip, RecyclerView rvRechargeV2,
            TextView tvCoinTitle, TextView tvRechargeV2DialogGold,
            TextView tvVipContent, LinearLayout view1) {
        this.rootView = rootView;
        this.btnGetVip = btnGetVip;
        this.buyVipView = buyVipView;
        this.emptyView = emptyView;
        this.rechargeBonusTip = rechargeBonusTip;
        this.rvRechargeV2 = rvRechargeV2;
        this.tvCoinTitle = tvCoinTitle;
        this.tvRechargeV2DialogGold = tvRechargeV2DialogGold;
        this.tvVipContent = tvVipContent;
        this.view1 = view1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipRechargeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets the layout's own root, even when a parent is
        // supplied for layout params.
        View root = inflater.inflate(R.layout.xo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup narrows the result to its declared type, so a view type that does not match
     * throws ClassCastException before the missing-view path is reached.
     */
    public static VipRechargeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.e2;
            TextView btnGetVip = ViewBindings.findChildViewById(rootView, id);
            if (btnGetVip == null) {
                break missingId;
            }

            id = R.id.fn;
            ConstraintLayout buyVipView = ViewBindings.findChildViewById(rootView, id);
            if (buyVipView == null) {
                break missingId;
            }

            id = R.id.jj;
            // Because the target type is View, this lookup fails only when the id is absent, never
            // because of a type mismatch.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.ys;
            ConstraintLayout rechargeBonusTip = ViewBindings.findChildViewById(rootView, id);
            if (rechargeBonusTip == null) {
                break missingId;
            }

            id = R.id.a07;
            RecyclerView rvRechargeV2 = ViewBindings.findChildViewById(rootView, id);
            if (rvRechargeV2 == null) {
                break missingId;
            }

            id = R.id.a6a;
            TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinTitle == null) {
                break missingId;
            }

            id = R.id.a9_;
            TextView tvRechargeV2DialogGold = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeV2DialogGold == null) {
                break missingId;
            }

            id = R.id.a_o;
            TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVipContent == null) {
                break missingId;
            }

            id = R.id.aq4;
            // Here this id is read as a LinearLayout; the same constant is read as a FrameLayout
            // in another binding, and each must match its own layout.
            LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The root cast happens only after all nine checks pass, so a missing child is
            // reported before a wrong root type.
            return new VipRechargeBinding((ConstraintLayout) rootView, btnGetVip, buyVipView,
                    emptyView, rechargeBonusTip, rvRechargeV2, tvCoinTitle, tvRechargeV2DialogGold,
                    tvVipContent, view1);
        }
        // The id that reaches this line is the one whose lookup failed, which makes the message
        // point at the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
