// Stand-in for MaterialSearchView's com.miguelcatalan.materialsearchview.MaterialSearchView (no registry serves it).
package com.miguelcatalan.materialsearchview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A search bar laid over the toolbar, built in code. It stays hidden until its menu item (see
 * setMenuItem) is tapped; then it shows a text field with a back arrow and a clear button.
 * Each change of the text goes to onQueryTextChange; the keyboard's search key sends non-blank
 * text to onQueryTextSubmit, and unless that returns true the search closes. Closing clears
 * the text (so the listener hears "") and hides the bar and the keyboard.
 */
public class MaterialSearchView extends FrameLayout {
    private static final int REQUEST_VOICE = 9999;
    private static final int ICON_COLOR = Color.parseColor("#757575");

    /** Told the query text: on each change, and when the user submits it. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final LinearLayout searchBar;
    private final EditText searchText;
    private final ImageButton voiceButton;
    private final ImageButton clearButton;

    private OnQueryTextListener listener;
    private String oldQueryText = "";
    /**
     * Nothing here saves this flag or the query text across a configuration change, so a recreated
     * view starts closed and empty; the library keeps both in its saved state.
     */
    private boolean searchOpen;
    private boolean allowVoiceSearch;

    /**
     * XML attributes reach only FrameLayout here; the library also reads its own styled attributes
     * (hint, colours, backgrounds) from them, which this stub ignores.
     */
    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int barHeight = actionBarHeight(context);

        searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setBackgroundColor(Color.WHITE);
        searchBar.setMinimumHeight(barHeight);
        searchBar.setElevation(dp(4));
        searchBar.setClickable(true);
        searchBar.setVisibility(GONE);
        addView(searchBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        ImageButton backButton = iconButton(context, new Icon(Icon.BACK), "Close search");
        backButton.setOnClickListener(v -> closeSearch());
        searchBar.addView(backButton, buttonParams(barHeight));

        searchText = new EditText(context);
        searchText.setBackground(null);
        searchText.setHint("Search");
        searchText.setTextColor(Color.parseColor("#212121"));
        searchText.setHintTextColor(Color.parseColor("#9E9E9E"));
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchText.setSingleLine(true);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            onSubmitQuery();
            return true;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onQueryChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchBar.addView(searchText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        voiceButton = iconButton(context, new Icon(Icon.MIC), "Voice search");
        voiceButton.setOnClickListener(v -> startVoiceSearch());
        voiceButton.setVisibility(GONE);
        searchBar.addView(voiceButton, buttonParams(barHeight));

        clearButton = iconButton(context, new Icon(Icon.CLEAR), "Clear query");
        clearButton.setOnClickListener(v -> searchText.setText(null));
        clearButton.setVisibility(GONE);
        searchBar.addView(clearButton, buttonParams(barHeight));
    }

    /** Shows a microphone button (when a speech recognizer is installed) that fills the query. */
    public void setVoiceSearch(boolean voiceSearch) {
        allowVoiceSearch = voiceSearch;
        updateButtons();
    }

    /**
     * Asks the single-line query field to end overlong text in "..." (the library applies this
     * to its suggestion rows; this bar shows no suggestions).
     */
    public void setEllipsize(boolean ellipsize) {
        searchText.setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
    }

    /** Opens the search when this toolbar item is tapped. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    /**
     * The library also tells a listener set through setOnSearchViewListener that the search has
     * closed; this stub has no such listener.
     */
    public void closeSearch() {
        if (!searchOpen) {
            return;
        }
        searchText.setText(null);
        searchText.clearFocus();
        hideKeyboard();
        searchBar.setVisibility(GONE);
        searchOpen = false;
    }

    /**
     * Private here, and the bar appears at once; in the library showSearch is public and by
     * default reveals the bar with an animation.
     */
    private void showSearch() {
        if (searchOpen) {
            return;
        }
        searchText.setText(null);
        searchBar.setVisibility(VISIBLE);
        bringToFront();
        searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
        }
        searchOpen = true;
    }

    private void onQueryChanged(CharSequence newText) {
        updateButtons();
        String text = newText.toString();
        if (listener != null && !TextUtils.equals(text, oldQueryText)) {
            listener.onQueryTextChange(text);
        }
        oldQueryText = text;
    }

    private void onSubmitQuery() {
        CharSequence query = searchText.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            if (listener == null || !listener.onQueryTextSubmit(query.toString())) {
                closeSearch();
            }
        }
    }

    private void updateButtons() {
        boolean hasText = searchText.getText().length() > 0;
        clearButton.setVisibility(hasText ? VISIBLE : GONE);
        voiceButton.setVisibility(!hasText && allowVoiceSearch && isVoiceAvailable() ? VISIBLE : GONE);
    }

    private boolean isVoiceAvailable() {
        return !getContext().getPackageManager()
                .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
    }

    /** Asks the recognizer; its result comes back to the activity with request code 9999. */
    private void startVoiceSearch() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        activity.startActivityForResult(intent, REQUEST_VOICE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private ImageButton iconButton(Context context, Drawable icon, String description) {
        ImageButton button = new ImageButton(context);
        button.setImageDrawable(icon);
        button.setBackground(null);
        button.setContentDescription(description);
        int padding = dp(12);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private static LinearLayout.LayoutParams buttonParams(int size) {
        return new LinearLayout.LayoutParams(size, size);
    }

    private int actionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            int size = TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
            if (size > 0) {
                return size;
            }
        }
        return dp(56);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** The bar's line icons (back arrow, clear cross, microphone), drawn in code. */
    private static final class Icon extends Drawable {
        static final int BACK = 0;
        static final int CLEAR = 1;
        static final int MIC = 2;

        private final int kind;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF oval = new RectF();

        Icon(int kind) {
            this.kind = kind;
            paint.setColor(ICON_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public int getIntrinsicWidth() {
            return 48;
        }

        @Override
        public int getIntrinsicHeight() {
            return 48;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            float unit = Math.min(w, h) / 24f;
            paint.setStrokeWidth(2f * unit);
            path.reset();
            float cx = left + w / 2f;
            float cy = top + h / 2f;
            if (kind == BACK) {
                path.moveTo(cx + 8 * unit, cy);
                path.lineTo(cx - 8 * unit, cy);
                path.moveTo(cx - 1 * unit, cy - 7 * unit);
                path.lineTo(cx - 8 * unit, cy);
                path.lineTo(cx - 1 * unit, cy + 7 * unit);
            } else if (kind == CLEAR) {
                path.moveTo(cx - 6 * unit, cy - 6 * unit);
                path.lineTo(cx + 6 * unit, cy + 6 * unit);
                path.moveTo(cx + 6 * unit, cy - 6 * unit);
                path.lineTo(cx - 6 * unit, cy + 6 * unit);
            } else {
                oval.set(cx - 3 * unit, cy - 9 * unit, cx + 3 * unit, cy + 3 * unit);
                path.addRoundRect(oval, 3 * unit, 3 * unit, Path.Direction.CW);
                oval.set(cx - 6 * unit, cy - 4 * unit, cx + 6 * unit, cy + 6 * unit);
                path.addArc(oval, 0, 180);
                path.moveTo(cx, cy + 6 * unit);
                path.lineTo(cx, cy + 9 * unit);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
