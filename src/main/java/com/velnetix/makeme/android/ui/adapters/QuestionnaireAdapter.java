package com.velnetix.makeme.android.ui.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnetix.makeme.android.R;
import com.velnetix.makeme.android.model.listeners.SubmitQuestionnaireListener;

import java.util.List;

/**
 * One page per question. Answers are collected in an array of the same length, indexed by page
 * position.
 */
public class QuestionnaireAdapter extends PagerAdapter {

    private static final String TAG = QuestionnaireAdapter.class.getSimpleName();

    // Context of the activity that creates the adapter
    private Context adapterContext;
    private List<String> questions;
    private ViewPager viewPager;
    private SubmitQuestionnaireListener submitQuestionnaireListener;

    private String[] answers;

    // References to the widgets for each page
    private EditText questionEditText;
    private Button prevButton;
    private Button nextButton;

    public QuestionnaireAdapter(Context context, List<String> questions, ViewPager viewPager, SubmitQuestionnaireListener clickListener) {
        this.adapterContext = context;
        this.questions = questions;
        this.viewPager = viewPager;
        this.submitQuestionnaireListener = clickListener;
        // Slots stay null until their page is instantiated.
        this.answers = new String[questions.size()];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(adapterContext);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.questionnaire_page, container, false);

        // Load the references for each of the widgets of the page
        TextView questionTextView = viewGroup.findViewById(R.id.questionTextView);
        // These fields hold the widgets of the page instantiated most recently. Because ViewPager
        // preloads neighbouring pages, that need not be the visible page.
        prevButton = viewGroup.findViewById(R.id.prevButton);
        nextButton = viewGroup.findViewById(R.id.nextButton);
        questionEditText = viewGroup.findViewById(R.id.questionEditText);

        // Text changed listener for storing the answers
        questionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each page's watcher writes only to its own slot, through the captured position.
                answers[position] = s.toString();
            }
        });

        // A page that is destroyed and instantiated again shows the answer stored for it; through
        // the watcher above, a page shown for the first time stores an empty answer.
        questionEditText.setText(answers[position] == null ? "" : answers[position]);

        // Configure next button
        if (position != questions.size()-1) {

            // If this is not the last page, we create the button to navigate to the next page
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position + 1);
                }
            });

        } else {
            // If this is the last page, we create the button to submit the answers
            nextButton.setText("Submit");
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the live array. Pages never instantiated leave null in their slots.
                    submitQuestionnaireListener.submitAnswers(answers);
                }
            });
        }

        // Configure previous button
        if (position != 0) {
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position-1);
                }
            });
        } else {
            // The first page has no previous page to go to.
            prevButton.setEnabled(false);
        }

        questionTextView.setText(questions.get(position));

        container.addView(viewGroup);

        return viewGroup;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
