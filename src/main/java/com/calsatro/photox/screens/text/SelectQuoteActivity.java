/*
 * Lets the user pick a quote from a swipeable card stack and returns it to the caller as the
 * "quote" extra. It loads page 1 through QuotePresenter on start and asks for the next page
 * whenever the stack runs out. When the presenter reports the end, it wraps back to page 1. A
 * search by quote id replaces the stack with results starting at that id, and each delivery builds
 * a new TextSwipeAdapter over the received list.
 */
package com.calsatro.photox.screens.text;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsatro.photox.R;
import com.calsatro.photox.model.QuoteItem;

import java.util.ArrayList;
import java.util.List;

import link.fls.swipestack.SwipeStack;

public class SelectQuoteActivity extends AppCompatActivity
        implements SwipeStack.SwipeStackListener, QuoteListener {
    @BindView(R.id.swipe_quotes)
    SwipeStack swipeQuotes;
    @BindView(R.id.txt_alert)
    TextView txtAlert;
    @BindView(R.id.txt_quote_id)
    EditText txtQuoteId;
    private TextSwipeAdapter adapter;
    private List<QuoteItem> data;
    /**
     * Page number handed to the presenter, starting at 1; only onStackEmpty moves it forward, and
     * only onQuoteLoadToEnd resets it.
     */
    private int currentPage = 1;
    private QuotePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quote);
        ButterKnife.bind(this);
        data = new ArrayList<>();
        presenter = new QuotePresenter(this, this);
        presenter.getMoreQuotes(currentPage, false);
    }

    @Override
    public void onStackEmpty() {
        currentPage++;
        // reset is true so the new adapter's cards are shown from the first one.
        presenter.getMoreQuotes(currentPage, true);
    }

    @Override
    public void onViewSwipedToLeft(int position) {
    }

    @Override
    public void onViewSwipedToRight(int position) {
    }

    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onQuoteSelected(String quote) {
        // The launching intent is reused as the result, so it carries its original extras plus
        // "quote".
        Intent intent = getIntent();
        intent.putExtra("quote", quote);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.animation_in_screen, R.anim.animation_out_screen);
    }

    @Override
    public void onQuoteLoaded(List<QuoteItem> quotes, boolean reset) {
        // The alert is visible exactly when the delivered list is empty.
        if (!quotes.isEmpty()) {
            txtAlert.setVisibility(View.GONE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
        }
        data = quotes;
        adapter = new TextSwipeAdapter(this, data);
        adapter.setListener(this);
        swipeQuotes.setAdapter(adapter);
        swipeQuotes.setListener(this);
        // Only the first load passes false; later page loads reset the stack so the new cards
        // start from the top.
        if (reset) swipeQuotes.resetStack();
    }


    @Override
    public void onQuoteLoadToEnd() {
        // Wraps to the first page and tells the user the end was reached, so swiping never runs
        // dry.
        currentPage = 1;
        presenter.getMoreQuotes(currentPage, true);
        Toast.makeText(this, R.string.quote_load_to_end, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onQuoteSearchTo(List<QuoteItem> quotes, int position) {
        if (!quotes.isEmpty()) {
            txtAlert.setVisibility(View.GONE);
        } else {
            txtAlert.setVisibility(View.VISIBLE);
        }
        data = quotes;
        adapter = new TextSwipeAdapter(this, data);
        adapter.setQuoteId(position);
        adapter.setListener(this);
        swipeQuotes.setAdapter(adapter);
        swipeQuotes.setListener(this);
        // Always reset, because search results replace whatever stack was showing.
        swipeQuotes.resetStack();
    }

    public void search(View view) {
        String id = txtQuoteId.getText().toString();
        if (id.length() == 0) {
            Toast.makeText(this, R.string.id_empty, Toast.LENGTH_LONG).show();
        } else {
            try {
                // Parsing fails for input outside the int range, such as 3000000000, and the
                // too-long message reports that.
                int quoteId = Integer.parseInt(id);
                presenter.getQuoteFromId(quoteId);
            } catch (NumberFormatException e) {
                Toast.makeText(this, R.string.id_too_long, Toast.LENGTH_LONG).show();
            }
        }
    }
}
