/*
 * Shows a card-style alert dialog whose title, subtitle, body, two buttons, icon, colours,
 * typefaces, alignments and auto-dismiss all come from a ConfirmDialogBuilder. Callers fill a
 * builder and call its show(), which routes through showDialog to the single static shared
 * fragment; show stores the builder and adds the fragment only when it is not already added.
 * onCreate restores a missing builder from saved state, onCreateDialog applies cancelability, and
 * onViewCreated binds the views and applies each builder setting in turn. Only the texts, colour
 * ids, icon resource, auto-dismiss settings and cancelable flag survive parceling; listeners,
 * typefaces, the icon drawable, gravities and the context do not.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovik.R;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Used as the fragment manager tag when the dialog is shown.
     */
    public static final String TAG = "sma";
    /**
     * One fragment object serves every builder.show() call; its builder field is replaced on each
     * show.
     */
    public static ConfirmDialogFragment sharedInstance = new ConfirmDialogFragment();
    /**
     * View fields stay null until bindViews runs from onViewCreated.
     */
    public TextView titleView, subTitleView, bodyView;
    public Button positiveButton, negativeButton;
    public LinearLayout buttonsPanel;
    public ConfirmDialogBuilder builder;
    public AppCompatImageView imageView;
    public CardView cardView;

    public ConfirmDialogFragment() {
    }

    /**
     * Returns the same object as getSharedInstance.
     */
    public static ConfirmDialogFragment getInstance() {
        return sharedInstance;
    }

    /**
     * Binding Views.
     */
    public final void bindViews(View rootView) {
        cardView = (CardView) rootView.findViewById(R.id.card_view);
        imageView = (AppCompatImageView) rootView.findViewById(R.id.image);
        cardView = (CardView) rootView.findViewById(R.id.card_view);
        titleView = (TextView) rootView.findViewById(R.id.title);
        subTitleView = (TextView) rootView.findViewById(R.id.sub_title);
        bodyView = (TextView) rootView.findViewById(R.id.body);
        positiveButton = (Button) rootView.findViewById(R.id.position);
        negativeButton = (Button) rootView.findViewById(R.id.negative);
        buttonsPanel = (LinearLayout) rootView.findViewById(R.id.buttons_panel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Default only; onCreateDialog overrides it with the builder's flag when a builder is
        // present.
        setCancelable(true);
        // A builder set through show() before creation wins; the saved copy is read only when the
        // fragment comes back without one.
        if (savedInstanceState != null && builder == null) {
            builder = savedInstanceState.getParcelable(ConfirmDialogBuilder.class.getSimpleName());
        }
        // A retained fragment keeps its builder object across configuration changes, including
        // listeners and typefaces that the parcel does not carry.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (builder != null) {
            outState.putParcelable(ConfirmDialogBuilder.class.getSimpleName(), builder);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //transparent background, no title bar
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must be requested before content is set, which DialogFragment does after this method
        // returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (builder != null) {
            // The builder's cancelable defaults to false, so a builder-driven dialog cannot be
            // cancelled unless setCancelable(true) was called.
            dialog.setCancelable(builder.isCancelable());
            // DialogFragment reapplies its own cancelable flag to the dialog, so the fragment flag
            // is set as well to keep the builder's choice.
            sharedInstance.setCancelable(builder.isCancelable());
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment installs the returned view as the dialog
        // content itself.
        return inflater.inflate(R.layout.dialog_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // With no builder, the layout is shown exactly as inflated.
        if (builder != null) {
            // Only a null text hides a view; an empty string keeps it visible but blank.
            if (builder.getTitle() != null) {
                titleView.setText(builder.getTitle());
            } else {
                titleView.setVisibility(View.GONE);
            }

            // Color fields hold color resource ids resolved through ContextCompat, not ARGB values.
            // Zero means unset.
            if (builder.getTitleColor() != 0) {
                titleView.setTextColor(ContextCompat.getColor(getContext(), builder.getTitleColor()));
            }

            if (builder.getSubTitle() != null) {
                subTitleView.setText(builder.getSubTitle());
            } else {
                subTitleView.setVisibility(View.GONE);
            }

            if (builder.getSubTitleColor() != 0) {
                subTitleView.setTextColor(ContextCompat.getColor(getContext(), builder.getSubTitleColor()));
            }

            if (builder.getBody() != null) {
                bodyView.setText(builder.getBody());
            } else {
                bodyView.setVisibility(View.GONE);
            }

            bodyView.setText(builder.getBody());

            if (builder.getBodyColor() != 0) {
                bodyView.setTextColor(ContextCompat.getColor(getContext(), builder.getBodyColor()));
            }

            // A button is hidden only when its text is null; with text but no callback it is shown
            // but gets no click listener here.
            if (builder.getPositiveText() != null) {
                positiveButton.setText(builder.getPositiveText());
                if (builder.getPositiveTextColor() != 0) {
                    positiveButton.setTextColor(ContextCompat.getColor(getContext(), builder.getPositiveTextColor()));
                }
                if (builder.getPositiveCallback() != null) {
                    positiveButton.setOnClickListener(new PositiveButtonListener(this));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }

            if (builder.getNegativeText() != null) {
                negativeButton.setText(builder.getNegativeText());
                if (builder.getNegativeTextColor() != 0) {
                    negativeButton.setTextColor(ContextCompat.getColor(getContext(), builder.getNegativeTextColor()));
                }
                if (builder.getNegativeCallback() != null) {
                    negativeButton.setOnClickListener(new NegativeButtonListener(this));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            // The resource id wins over a drawable: with both set, the drawable is ignored; with
            // neither, the image view is hidden.
            if (builder.getIconRes() != 0) {
                VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), builder.getIconRes(), getContext().getTheme());
                imageView.setImageDrawable(drawable);
            } else if(builder.getIcon()!=null){
                imageView.setImageDrawable(builder.getIcon());
            } else {
                imageView.setVisibility(View.GONE);
            }

            if (builder.getBackgroundColor() != 0) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(getContext(), builder.getBackgroundColor()));
            }

            //Check if auto dismiss is enabled and then dismiss.

            if (builder.isAutoDismiss()) {
                // A delay of 0 means unset, so autoDismiss with no delay waits 10000 ms (10 s),
                // while a delay of 3000 waits 3 s.
                int delay = 10000;
                if (builder.getAutoDismissDelay() != 0) {
                    delay = builder.getAutoDismissDelay();
                }
                // The Handler is bound to the thread running onViewCreated, the main thread, so
                // the task runs there.
                new Handler().postDelayed(new AutoDismissTask(this), delay);
            }

            if (builder.getTitleTypeface() != null) {
                titleView.setTypeface(builder.getTitleTypeface());
            }

            if (builder.getSubTitleTypeface() != null) {
                subTitleView.setTypeface(builder.getSubTitleTypeface());
            }

            if (builder.getBodyTypeface() != null) {
                bodyView.setTypeface(builder.getBodyTypeface());
            }

            if (builder.getPositiveTypeface() != null) {
                positiveButton.setTypeface(builder.getPositiveTypeface());
            }

            if (builder.getNegativeTypeface() != null) {
                negativeButton.setTypeface(builder.getNegativeTypeface());
            }

            // Applied after the per-view typefaces, so a common typeface overrides all five of
            // them.
            if (builder.getCommonTypeface() != null) {
                titleView.setTypeface(builder.getCommonTypeface());
                subTitleView.setTypeface(builder.getCommonTypeface());
                bodyView.setTypeface(builder.getCommonTypeface());
                positiveButton.setTypeface(builder.getCommonTypeface());
                negativeButton.setTypeface(builder.getCommonTypeface());
            }

            if (builder.getPanelGravity() != null) {
                // The new wrap-content params replace whatever layout params the inflated panel
                // had.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                switch (builder.getPanelGravity()) {
                    case LEFT:
                        layoutParams.gravity = Gravity.LEFT;
                        break;
                    case RIGHT:
                        layoutParams.gravity = Gravity.RIGHT;
                        break;
                    case CENTER:
                        layoutParams.gravity = Gravity.CENTER;
                        break;
                }

                if (buttonsPanel != null)
                    buttonsPanel.setLayoutParams(layoutParams);
            }

            if (builder.getTitleGravity() != null) {
                // TextAlignment.CENTER has no case, so a CENTER title keeps the gravity from the
                // layout; the same holds for subtitle and body.
                switch (builder.getTitleGravity()) {
                    case LEFT:
                        titleView.setGravity(Gravity.LEFT);
                        break;
                    case RIGHT:
                        titleView.setGravity(Gravity.RIGHT);
                        break;
                }
            }

            if (builder.getSubTitleGravity() != null) {
                switch (builder.getSubTitleGravity()) {
                    case LEFT:
                        subTitleView.setGravity(Gravity.LEFT);
                        break;
                    case RIGHT:
                        subTitleView.setGravity(Gravity.RIGHT);
                        break;
                }
            }

            if (builder.getBodyGravity() != null) {
                switch (builder.getBodyGravity()) {
                    case LEFT:
                        bodyView.setGravity(Gravity.LEFT);
                        break;
                    case RIGHT:
                        bodyView.setGravity(Gravity.RIGHT);
                        break;
                }
            }
        }
    }

    /**
     * Replaces the builder even when the fragment is already added, but then no transaction is
     * made and the current views are not rebuilt. The activity must be an AppCompatActivity or the
     * cast throws.
     */
    public final Dialog show(Activity activity, ConfirmDialogBuilder builder) {
        this.builder = builder;
        if (!isAdded())
            show(((AppCompatActivity) activity).getSupportFragmentManager(), TAG);
        // show commits its transaction asynchronously, so on a first show this can return null
        // before onCreateDialog has run.
        return getDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public static ConfirmDialogFragment getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Static accessor to a fragment's builder field.
     */
    public static ConfirmDialogBuilder getBuilder(ConfirmDialogFragment instance) {
        return instance.builder;
    }

    /**
     * Entry point used by ConfirmDialogBuilder.show to reach the instance method.
     */
    public static Dialog showDialog(ConfirmDialogFragment instance,
                                    Activity activity, ConfirmDialogBuilder builder) {
        return instance.show(activity, builder);
    }

    /**
     * PanelAlignment maps LEFT, RIGHT and CENTER to Gravity values for the buttons panel.
     */
    public enum PanelAlignment {
        LEFT,
        RIGHT,
        CENTER
    }

    public enum TextAlignment {
        LEFT,
        RIGHT,
        CENTER
    }

    /**
     * Both click interfaces receive the clicked view and the shown dialog.
     */
    public interface PositiveClickListener {
        void onClick(View view, Dialog dialog);
    }

    public interface NegativeClickListener {
        void onClick(View view, Dialog dialog);
    }

    /**
     * Fluent holder for every dialog setting; setters return this so calls chain, and build
     * returns the same object.
     */
    public static class ConfirmDialogBuilder implements Parcelable {

        /**
         * Parcelable requires this static CREATOR to rebuild builders from a Parcel.
         */
        public static final Creator<ConfirmDialogBuilder> CREATOR = new BuilderCreator();
        public TextAlignment titleGravity;
        public Drawable icon;
        public int iconRes;
        /**
         * Not parceled; show() casts it to Activity, so it must be an activity context.
         */
        public Context context;
        public String positiveText;
        public String negativeText;
        public String title;
        public String subTitle;
        public String body;
        /**
         * Colour fields hold color resource ids, with 0 meaning leave the layout colour.
         */
        public int positiveTextColor;
        public int subTitleColor;
        public int titleColor;
        public int bodyColor;
        public int negativeTextColor;
        public PositiveClickListener positiveCallback;
        public NegativeClickListener negativeCallback;
        public int backgroundColor;
        public boolean autoDismiss;
        /**
         * In milliseconds; 0 falls back to 10000 in onViewCreated.
         */
        public int autoDismissDelay;
        public boolean cancelable;
        public TextAlignment bodyGravity;
        public TextAlignment subTitleGravity;
        public Typeface commonTypeface;
        public PanelAlignment panelGravity;
        public Typeface positiveTypeface;
        public Typeface negativeTypeface;
        public Typeface titleTypeface;
        public Typeface subTitleTypeface;
        public Typeface bodyTypeface;

        /**
         * Parcelable variant of builder class.
         */
        public ConfirmDialogBuilder(Parcel in) {
            positiveText = in.readString();
            negativeText = in.readString();
            title = in.readString();
            subTitle = in.readString();
            body = in.readString();
            // Booleans travel as one byte, 1 for true and 0 for false.
            autoDismiss = in.readByte() != 0;
            autoDismissDelay = in.readInt();
            positiveTextColor = in.readInt();
            backgroundColor = in.readInt();
            negativeTextColor = in.readInt();
            titleColor = in.readInt();
            subTitleColor = in.readInt();
            bodyColor = in.readInt();
            iconRes = in.readInt();
            cancelable = in.readByte() != 0;
        }

        /**
         * Creates an empty builder where every colour, icon and delay is 0 and every text is null.
         */
        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written to the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(positiveText);
            dest.writeString(negativeText);
            dest.writeString(title);
            dest.writeString(subTitle);
            dest.writeString(body);
            dest.writeByte((byte) (autoDismiss ? 1 : 0));
            dest.writeInt(autoDismissDelay);
            dest.writeInt(positiveTextColor);
            dest.writeInt(backgroundColor);
            dest.writeInt(negativeTextColor);
            dest.writeInt(titleColor);
            dest.writeInt(subTitleColor);
            dest.writeInt(bodyColor);
            dest.writeInt(iconRes);
            dest.writeByte((byte) (cancelable ? 1 : 0));
        }

        public boolean isAutoDismiss() {
            return autoDismiss;
        }

        /**
         * Icon by resource id.
         */
        public int getIconRes() {
            return iconRes;
        }

        /**
         * Get picture
         */
        public Drawable getIcon() {
            return icon;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * Without this call cancelable stays false.
         */
        public ConfirmDialogBuilder setCancelable(boolean mode) {
            this.cancelable = mode;
            return this;
        }

        public Typeface getCommonTypeface() {
            return commonTypeface;
        }

        /**
         * Does no validation or copying; the caller keeps sharing the same object.
         */
        public ConfirmDialogBuilder build() {
            return this;
        }

        /**
         * setDescription and setDescriptionColor fill the body fields.
         */
        public ConfirmDialogBuilder setDescriptionColor(int bodyColor) {
            this.bodyColor = bodyColor;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButtonColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            return this;
        }

        /**
         * setMessage and setMessageColor fill the subtitle fields.
         */
        public ConfirmDialogBuilder setMessageColor(int subTitleColor) {
            this.subTitleColor = subTitleColor;
            return this;
        }

        public ConfirmDialogBuilder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButtonColor(int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            return this;
        }

        public ConfirmDialogBuilder setMessage(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public ConfirmDialogBuilder setNegativeButtonText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public ConfirmDialogBuilder setPositiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public ConfirmDialogBuilder setDescription(String body) {
            this.body = body;
            return this;
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public ConfirmDialogBuilder setPositiveListener(PositiveClickListener positiveCallback) {
            this.positiveCallback = positiveCallback;
            return this;
        }

        public ConfirmDialogBuilder setNegativeListener(NegativeClickListener negativeCallback) {
            this.negativeCallback = negativeCallback;
            return this;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public String getBody() {
            return body;
        }

        public int getBodyColor() {
            return bodyColor;
        }

        public Typeface getBodyTypeface() {
            return bodyTypeface;
        }

        public PanelAlignment getPanelGravity() {
            return panelGravity;
        }

        public TextAlignment getSubTitleGravity() {
            return subTitleGravity;
        }

        public TextAlignment getTitleGravity() {
            return titleGravity;
        }

        public NegativeClickListener getNegativeCallback() {
            return negativeCallback;
        }

        public Typeface getNegativeTypeface() {
            return negativeTypeface;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public int getNegativeTextColor() {
            return negativeTextColor;
        }

        public PositiveClickListener getPositiveCallback() {
            return positiveCallback;
        }

        public Typeface getPositiveTypeface() {
            return positiveTypeface;
        }

        public int getPositiveTextColor() {
            return positiveTextColor;
        }

        public int getSubTitleColor() {
            return subTitleColor;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public Typeface getSubTitleTypeface() {
            return subTitleTypeface;
        }

        public String getTitle() {
            return title;
        }

        public int getAutoDismissDelay() {
            return autoDismissDelay;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public Typeface getTitleTypeface() {
            return titleTypeface;
        }

        public TextAlignment getBodyGravity() {
            return bodyGravity;
        }

        /**
         * Typefaces, gravities, iconRes, autoDismiss, autoDismissDelay and backgroundColor have no
         * setters here and are set through the public fields before this call.
         */
        public Dialog show() {
            return ConfirmDialogFragment.showDialog(ConfirmDialogFragment.getSharedInstance(), (Activity) context, this);
        }



    }


}
