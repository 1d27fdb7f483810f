/*
 * Two-button confirmation dialog with a progress state that reports choices to a ConfirmListener.
 * The constructor stores the texts, colors and listener, then calls show(), which runs onCreate to
 * inflate and fill the layout. After creation, setLoading swaps the buttons for a spinner and
 * back, and setContent replaces the body text. setYesButton turns it into a one-button dialog
 * whose back key also reports Yes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.util.ViewUtil;

public class ConfirmDialog extends Dialog {

    public TextView headerText;
    public TextView contentText;
    public TextView noButton;
    public TextView yesButton;
    public ProgressBar progressBar;
    public String headerMessage;
    public String contentMessage;
    public String noMessage;
    public String yesMessage;
    public int noColor;
    public int yesColor;
    public ConfirmListener listener;
    public ConstraintLayout root;
    /**
     * Set only by setYesButton; while true, Back reports Yes instead of dismissing.
     */
    public boolean awaitingConfirm = false;

    public ConfirmDialog(Context context,
                         String headerMessage,
                         String contentMessage,
                         String noMessage,
                         String yesMessage,
                         int noColor,
                         int yesColor,
                         ConfirmListener listener) {
        super(context);
        this.headerMessage = headerMessage;
        this.contentMessage = contentMessage;
        this.noMessage = noMessage;
        this.yesMessage = yesMessage;
        this.noColor = noColor;
        this.yesColor = yesColor;
        this.listener = listener;
        // Must stay last, because show() triggers onCreate, which reads the fields assigned above.
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.cdo_dialog_material_progress);
        root = findViewById(R.id.cdo_dialog_material_progress_root_cl);
        headerText = findViewById(R.id.cdo_dialog_material_progress_header_tv);
        contentText = findViewById(R.id.cdo_dialog_material_progress_content_tv);
        noButton = findViewById(R.id.cdo_dialog_material_progress_no_tv);
        yesButton = findViewById(R.id.cdo_dialog_material_progress_yes_tv);
        progressBar = findViewById(R.id.cdo_dialog_material_progress_pb);

        headerText.setText(headerMessage);
        contentText.setText(contentMessage);
        noButton.setText(noMessage);
        yesButton.setText(yesMessage);

        // Background and text colors come from the app-wide theme object, while the button colors
        // come from the constructor.
        root.setBackgroundColor(CalldoradoApplication.Cai(getContext())._HL().sTG());
        headerText.setTextColor(CalldoradoApplication.Cai(getContext())._HL().LIX());
        contentText.setTextColor(CalldoradoApplication.Cai(getContext())._HL().f45());

        noButton.setTextColor(noColor);
        yesButton.setTextColor(yesColor);

        // setLoading(false) at the end of onCreate replaces these listeners; both routes call the
        // same listener method.
        noButton.setOnClickListener(this::onNoClicked);
        yesButton.setOnClickListener(this::onYesClicked);

        ViewUtil.setSelectorOrRipple(getContext(), noButton, true);
        ViewUtil.setSelectorOrRipple(getContext(), yesButton, true);

        try {
            // Width becomes 90% of the screen (1080 px gives 972); height keeps the window's own
            // setting.
            int l = (int) (getContext().getResources().getDisplayMetrics().widthPixels * (.9));
            int h = getContext().getResources().getDisplayMetrics().heightPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = l;
            getWindow().setAttributes(layoutParams);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Ends in the idle state: spinner gone, both buttons visible and clickable.
        setLoading(false);
    }

    public final void onNoClicked(View v){
        listener.onNo(this);
    }
    public final void onNoPressed(View v){
        listener.onNo(this);
    }
    public final void onYesClicked(View v){
        listener.onYes(this);
    }
    public final void onYesPressed(View v){
        listener.onYes(this);
    }

    /**
     * In single-button mode Back notifies the listener given to setYesButton and does not dismiss
     * the dialog itself.
     */
    @Override
    public void onBackPressed() {
        if (awaitingConfirm){
            notifyYes(listener, null);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Uses the listener passed in, the one captured by setYesButton, rather than reading the
     * field.
     */
    public final void notifyYes(ConfirmListener listener, View e) {
        listener.onYes(this);
    }

    /**
     * Null or empty text leaves the current content unchanged.
     */
    public void setContent(String message){
        if (message != null && message.length() > 0){
            contentText.setText(message);
        }
    }

    /**
     * Also replaces the field listener, so later onYesPressed or onNoPressed calls go to the new
     * one. A later setLoading(false) would show the No button again and restore the default Yes
     * handler.
     */
    public void setYesButton(String message, ConfirmListener listener){
        this.awaitingConfirm = true;
        this.listener = listener;
        yesButton.setVisibility(View.VISIBLE);
        yesButton.setText(message);
        yesButton.setOnClickListener(e -> {notifyYes(listener, e);});
        noButton.setVisibility(View.GONE);
    }

    /**
     * While loading, both buttons are hidden and lose their click listeners, so taps cannot reach
     * the listener until setLoading(false) restores them.
     */
    public void setLoading(boolean loading){
        if (loading){
            progressBar.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.INVISIBLE);
            noButton.setVisibility(View.INVISIBLE);
            noButton.setOnClickListener(null);
            yesButton.setOnClickListener(null);
        }else{
            progressBar.setVisibility(View.GONE);
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            noButton.setOnClickListener(this::onNoPressed);
            yesButton.setOnClickListener(this::onYesPressed);
        }
    }

    public interface ConfirmListener{
        public void onNo(ConfirmDialog d);
        public void onYes(ConfirmDialog d);
    }
}
