/*
 * Binds the views of the screen_camera layout into typed final fields so callers can reach them
 * without repeated findViewById calls. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and builds an instance
 * only when every lookup succeeds, so a returned binding never holds a null field. A missing view
 * ends binding with a NullPointerException that names the resource.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ScreenCameraBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as the public container
     * field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomHolder;

    @NonNull
    public final TextView btnCancel;

    /**
     * Typed as a plain View, so a widget of any class with this id satisfies the lookup, and
     * callers must cast it to use subclass methods.
     */
    @NonNull
    public final View btnCapture;

    @NonNull
    public final ImageView btnFlashSwitcher;

    @NonNull
    public final ImageView btnPhoto;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final ImageView btnSwitchCamera;

    @NonNull
    public final ImageView btnVideo;

    /**
     * Not found by a child lookup: bind fills it with the root view cast to ConstraintLayout, so
     * container and getRoot return the same instance.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llCounter;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextView tvCountSnapshot;

    /**
     * Private so instances come only from bind, which passes only views it has already checked for
     * null.
     */
    private ScreenCameraBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomHolder,
            @NonNull TextView btnCancel, @NonNull View btnCapture, @NonNull ImageView btnFlashSwitcher,
            @NonNull ImageView btnPhoto, @NonNull TextView btnSend, @NonNull ImageView btnSwitchCamera,
            @NonNull ImageView btnVideo, @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout llCounter, @NonNull PreviewView previewView, @NonNull TextView tvCountSnapshot) {
        this.rootView = rootView;
        this.bottomHolder = bottomHolder;
        this.btnCancel = btnCancel;
        this.btnCapture = btnCapture;
        this.btnFlashSwitcher = btnFlashSwitcher;
        this.btnPhoto = btnPhoto;
        this.btnSend = btnSend;
        this.btnSwitchCamera = btnSwitchCamera;
        this.btnVideo = btnVideo;
        this.container = container;
        this.linearLayout = linearLayout;
        this.llCounter = llCounter;
        this.previewView = previewView;
        this.tvCountSnapshot = tvCountSnapshot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root comes back detached and the
        // caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false because the inflater would otherwise return parent instead
        // of the new root, which bind needs; parent is still passed so the root gets its layout
        // params.
        View root = inflater.inflate(R.layout.screen_camera, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenCameraBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on the first missing view; its id is reported below.
        int id;
        missingId: {
            // id is written before each lookup, so after a break it still holds the id that
            // failed; with both btnCancel and previewView absent, only btnCancel is named because
            // it is checked first.
            id = R.id.bottomHolder;
            LinearLayout bottomHolder = ViewBindings.findChildViewById(rootView, id);
            if (bottomHolder == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCapture;
            View btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = R.id.btnFlashSwitcher;
            ImageView btnFlashSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (btnFlashSwitcher == null) {
                break missingId;
            }

            id = R.id.btnPhoto;
            ImageView btnPhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoto == null) {
                break missingId;
            }

            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnSwitchCamera;
            ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }

            id = R.id.btnVideo;
            ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnVideo == null) {
                break missingId;
            }

            // The root is cast rather than looked up because the child lookup searches below the
            // root. A root that is not a ConstraintLayout throws ClassCastException here, after
            // the eight earlier lookups have already run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.llCounter;
            LinearLayout llCounter = ViewBindings.findChildViewById(rootView, id);
            if (llCounter == null) {
                break missingId;
            }

            id = R.id.previewView;
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.tvCountSnapshot;
            TextView tvCountSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (tvCountSnapshot == null) {
                break missingId;
            }

            // Reached only when every lookup found its view.
            return new ScreenCameraBinding((ConstraintLayout) rootView, bottomHolder, btnCancel, btnCapture,
                    btnFlashSwitcher, btnPhoto, btnSend, btnSwitchCamera, btnVideo, container, linearLayout, llCounter,
                    previewView, tvCountSnapshot);
        }
        // getResourceName turns the numeric id into its full package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A caller therefore gets either a fully bound object or an exception, never a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
