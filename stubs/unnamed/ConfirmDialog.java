/*
 * A chained Builder gathers the dialog's texts, colours, icon, animation, cancelability and
 * listeners, and build() turns them into views in code, shows the dialog and returns it; show() is
 * the same call. A button is added only when its text is set, the negative one to the left of the
 * positive one. A null title or message still gets a view, but that view is hidden. The icon is
 * drawn only when both a drawable and the Visible setting are given. All sizes pass through dp(),
 * so they scale with the screen's density.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the fancy alert dialog library, which is not served here. The dialog is built in
 * code: a coloured header holding the icon, then the title, the message and two buttons. Each
 * button closes the dialog and then calls its listener.
 */
public class ConfirmDialog {

    public interface Listener {
        void onClick();
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public int headerColor = Color.WHITE;
        public int positiveColor = Color.GRAY;
        public int negativeColor = Color.GRAY;
        public AnimationType animation;
        public boolean cancelable = true;
        public Drawable icon;
        public IconVisibility iconVisibility;
        public Listener positiveListener;
        public Listener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHeaderColor(int color) {
            this.headerColor = color;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setPositiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder setAnimation(AnimationType animation) {
            this.animation = animation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon, IconVisibility visibility) {
            this.icon = icon;
            this.iconVisibility = visibility;
            return this;
        }

        public Builder setPositiveListener(Listener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(Listener listener) {
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds the dialog and shows it.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(cancelable);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(context);
            header.setGravity(Gravity.CENTER);
            header.setBackgroundColor(headerColor);
            header.setPadding(dp(16), dp(16), dp(16), dp(16));
            if (icon != null && iconVisibility == IconVisibility.Visible) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                header.addView(iconView, new LinearLayout.LayoutParams(dp(56), dp(56)));
            }
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            root.addView(text(title, 18));
            root.addView(text(message, 15));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            buttons.setPadding(dp(16), dp(8), dp(16), dp(16));
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, negativeColor, negativeListener));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, positiveColor, positiveListener));
            }
            root.addView(buttons);

            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (animation == AnimationType.POP) {
                ScaleAnimation pop = new ScaleAnimation(0.7f, 1f, 0.7f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                pop.setDuration(200);
                root.startAnimation(pop);
            }
            dialog.show();
            return dialog;
        }

        public Dialog show() {
            return build();
        }

        public final TextView text(String value, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextColor(Color.BLACK);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(16), dp(12), dp(16), 0);
            if (value == null) {
                view.setVisibility(View.GONE);
            }
            return view;
        }

        public final Button button(final Dialog dialog, String label, int color, final Listener listener) {
            Button button = new Button(context);
            button.setText(label);
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(color);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(8);
            button.setLayoutParams(params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
            return button;
        }

        public final int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
