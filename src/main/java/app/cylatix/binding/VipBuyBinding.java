/*
 * Gives typed access to the views of a purchase panel: a buy button, a close icon, a media player
 * view, four text lines and two price labels. inflate builds the tree and passes its root to bind.
 * bind looks up twelve children in order and returns the holder only if every one is found. The
 * first missing child produces a NullPointerException naming it. The fields are fixed once the
 * holder is built, and the class does nothing with the player beyond holding a reference to it.
 */
package app.cylatix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.global.R;

public final class VipBuyBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView btnBuy;

    public final ConstraintLayout content;

    public final AppCompatImageView icon;

    public final AppCompatImageView ivClose;

    /**
     * Only the view reference is kept here; attaching a player and releasing it is left to whoever
     * holds this binding.
     */
    public final PlayerView playerView;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    public final TextView text4;

    public final TextView tvOriginalPrice;

    public final TextView tvPrice;

    public final TextView vip;

    private VipBuyBinding(ConstraintLayout rootView, TextView btnBuy,
            ConstraintLayout content, AppCompatImageView icon,
            AppCompatImageView ivClose, PlayerView playerView,
            TextView text1, TextView text2, TextView text3,
            TextView text4, TextView tvOriginalPrice, TextView tvPrice,
            TextView vip) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.content = content;
        this.icon = icon;
        this.ivClose = ivClose;
        this.playerView = playerView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
        this.vip = vip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipBuyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the root detached, and the attach below happens before bind runs.
        View root = inflater.inflate(R.layout.dh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order, so when several children are missing, only the first one's
     * name shows in the error.
     */
    public static VipBuyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dp;
            TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            // This lookup and a few others use id constants from other packages' R classes; each
            // still has to match a view id in this layout.
            id = com.yalantis.ucrop.R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.youth.banner.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.p6;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.xg;
            // Assigning to PlayerView requires that view to be that exact type or a subclass;
            // otherwise ClassCastException is thrown.
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.a46;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = com.youth.banner.R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.a48;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.a49;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.a8q;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.a8t;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.aqv;
            TextView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            // Reached only after all twelve checks passed, so no field of the new holder is null.
            return new VipBuyBinding((ConstraintLayout) rootView, btnBuy, content, icon, ivClose,
                    playerView, text1, text2, text3, text4, tvOriginalPrice, tvPrice, vip);
        }
        // getResourceName itself throws Resources.NotFoundException if the id is not known to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
