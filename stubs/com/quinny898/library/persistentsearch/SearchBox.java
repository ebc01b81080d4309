/* Stand-in for the persistent search box library (com.quinny898.library.persistentsearch), which no registry serves: a small working box with a menu button, a logo that opens the search, a text field and a close button, without animation or result list. */
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchBox extends LinearLayout {
    private final TextView logo;
    private final EditText search;
    private final Button close;
    private MenuListener menuListener;
    private SearchListener searchListener;

    public interface MenuListener {
        void onMenuClick();
    }

    public interface SearchListener {
        void onSearchOpened();

        void onSearchClosed();

        void onSearchTermChanged(String term);

        void onSearch(String searchTerm);

        void onResultClick(SearchResult result);

        void onSearchCleared();
    }

    public SearchBox(Context context) {
        this(context, null);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        Button menu = new Button(context);
        menu.setText("\u2261");
        menu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onMenuClick();
                }
            }
        });

        logo = new TextView(context);
        logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch();
            }
        });

        search = new EditText(context);
        search.setSingleLine(true);
        search.setInputType(InputType.TYPE_CLASS_TEXT);
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setHint("Szukaj");
        search.setVisibility(GONE);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchListener != null) {
                    searchListener.onSearchTermChanged(s.toString());
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                    return false;
                }
                if (enter && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                if (searchListener != null) {
                    searchListener.onSearch(search.getText().toString());
                }
                closeSearch();
                return true;
            }
        });

        close = new Button(context);
        close.setText("\u00D7");
        close.setVisibility(GONE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearch();
            }
        });

        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(logo, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenuListener(MenuListener listener) {
        menuListener = listener;
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    public void setLogoText(String text) {
        logo.setText(text);
    }

    /**
     * Both arguments are ignored here. The library's version uses them to animate the box open
     * from that menu item, while this one only shows the box and opens the search at once.
     */
    public void revealFromMenuItem(int menuItemId, Activity activity) {
        setVisibility(VISIBLE);
        openSearch();
    }

    private void openSearch() {
        logo.setVisibility(GONE);
        search.setVisibility(VISIBLE);
        close.setVisibility(VISIBLE);
        search.requestFocus();
        if (searchListener != null) {
            searchListener.onSearchOpened();
        }
    }

    /**
     * The activity is ignored, and the box is simply set to GONE rather than hidden with the
     * library's circular animation.
     */
    public void hideCircularly(Activity activity) {
        setVisibility(GONE);
    }

    public void clearSearchable() {
        search.setText("");
    }

    private void closeSearch() {
        search.setVisibility(GONE);
        close.setVisibility(GONE);
        logo.setVisibility(VISIBLE);
        if (searchListener != null) {
            searchListener.onSearchClosed();
        }
    }
}
