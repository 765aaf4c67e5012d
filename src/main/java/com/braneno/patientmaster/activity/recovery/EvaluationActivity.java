/*
 * Runs a self-evaluation questionnaire one question at a time and submits the answers. initData
 * loads the questions for the evaluation id in the intent, seeds one empty answer per question and
 * shows the first one. The previous and next buttons move mCurrentPosition, initBottomButton
 * chooses whether next or commit is shown, and handleQuestions swaps in a view for the current
 * question type, giving it that question's answer object. Commit sends the whole answer list,
 * refuses while a fill-in question is incomplete, and on success posts EventBus events and opens
 * the result screen.
 */
package com.braneno.patientmaster.activity.recovery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.events.FollowupChangeEvent;
import com.braneno.patientmaster.events.OrderRefundEvent;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.utils.ToastUtils;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.patientmaster.yhj.widget.evaluation.CompletionView;
import com.braneno.patientmaster.yhj.widget.evaluation.MatrixView;
import com.braneno.patientmaster.yhj.widget.evaluation.MultipleChoiceView;
import com.braneno.patientmaster.yhj.widget.evaluation.SingleChoiceView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.center.CenterSelfEvaluationContentResult;
import com.braneno.request.mode.center.CenterSubmitSelfEvaluationModel;
import com.braneno.request.mode.user.UserSelfEvaluationResult;
import com.braneno.request.provider.CenterDataProvider;
import com.braneno.request.provider.DataProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 康复自评
 */
public class EvaluationActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderView mHeader;//顶部头
    @Bind(R.id.previous_question)
    TextView mPreviousQuestion;//前一个问题
    @Bind(R.id.next_question)
    TextView mNextQuestion;//后一个问题
    @Bind(R.id.current_position)
    TextView mHaveDoQuestionCount;//进度
    @Bind(R.id.questions_content)
    LinearLayout mQuestionContent;//内容
    @Bind(R.id.click_zone)
    RelativeLayout mClickZone;
    @Bind(R.id.commit)
    TextView mCommit;//提交
    /**
     * Index of the question on screen. The button handlers keep it within 0..size-1.
     */
    private int mCurrentPosition = 0;
    /**
     * Question count from the last load. Navigation uses mQuestions.size() instead.
     */
    private int mQuestionSize = 0;
    /**
     * Null until the content request succeeds.
     */
    private ArrayList<CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion> mQuestions;
    /**
     * Holds one entry per question, indexed like mQuestions. This list is what commit submits, and
     * each question view receives its own entry.
     */
    private ArrayList<CenterSubmitSelfEvaluationModel.CommitAnswer> mCommitAnswers = new
            ArrayList<>();
    private String mToken;
    private String mEvaluationId;
    /**
     * Both default to -1 when the intent lacks them. A value of -1 suppresses the matching
     * EventBus post after submit.
     */
    private int mOrderId;
    private int mEventId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        mHeader.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPreviousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back skips the completion check. At index 0 the click does nothing.
                if (mCurrentPosition != 0) {
                    mCurrentPosition--;
                    initBottomButton();
                    handleQuestions(mQuestions, mCurrentPosition);
                }
            }
        });

        mNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving forward is blocked while the fill-in question on screen is incomplete.
                if (isCompletionAndNotComplete()) {
                    ToastUtils.showToast(EvaluationActivity.this, getString(R
                            .string.complete_completion));
                } else {
                    // At the last index the position stays the same and the question is only
                    // re-rendered.
                    if (mCurrentPosition != mQuestions.size() - 1) {
                        mCurrentPosition++;
                    }
                    initBottomButton();
                    handleQuestions(mQuestions, mCurrentPosition);
                }
            }
        });

        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCompletionAndNotComplete()) {
                    ToastUtils.showToast(EvaluationActivity.this, getString(R
                            .string.complete_completion));
                } else {

                    // Each of the success, fail and serverFail callbacks hides this dialog.
                    showWaitDialog();
                    CenterSubmitSelfEvaluationModel model = new
                            CenterSubmitSelfEvaluationModel();
                    // Every entry is submitted, including the empty ones seeded for skipped
                    // questions.
                    model.answer = mCommitAnswers;
                    DataProvider.getInstance().postSubmitSelvEvaluation(EvaluationActivity.this,
                            mToken,
                            mEvaluationId
                            , mEventId, mOrderId, model, CacheType.MUST_NET, new
                                    CenterDataProvider.ICenterSubmitSelfEvalutionResponse() {

                                        @Override
                                        public void sendReport(String errorId, String errorMessage) {

                                        }

                                        @Override
                                        public void success(boolean isFromCache, UserSelfEvaluationResult result) {
                                            hideWaitDialog();
                                            // Follow-up and order listeners are notified only when
                                            // this screen was opened for an event or for an order.
                                            if (mEventId != -1) {
                                                EventBus.getDefault().post(new FollowupChangeEvent(true));
                                            }
                                            if (mOrderId != -1) {
                                                EventBus.getDefault().post(new OrderRefundEvent(true));
                                            }
                                            Intent intent = new Intent(EvaluationActivity.this,
                                                    SelfEvaluateResultActivity.class);
                                            // The result screen gets the record id from the
                                            // response. Finishing here removes the completed
                                            // questionnaire from the back stack.
                                            intent.putExtra("RECORD_ID", result.data
                                                    .evaluation.recordId);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void fail(CommonResult value) {
                                            hideWaitDialog();
                                          showToast(value.displaymsg);
                                            // Hands the server code to the base class so it can
                                            // react to a login problem.
                                            judgeLoginStatus(value.code);
                                        }

                                        @Override
                                        public void serverFail(ServerFail serverFail) {
                                            hideWaitDialog();
                                            showToast(serverFail.message);
                                        }

                                    });
                }
            }
        });
    }

    /**
     * 如果是完成题，需要做判断是否完成
     */
    private boolean isCompletionAndNotComplete() {
        // Checks only child 0 because handleQuestions leaves at most one view in the container.
        // The result is true only for a CompletionView that is not complete. An empty container or
        // any other question type gives false.
        boolean flag = false;
        if (mQuestionContent.getChildCount() > 0) {
            if (mQuestionContent.getChildAt(0) instanceof CompletionView) {
                CompletionView completionView = (CompletionView) mQuestionContent.getChildAt(0);
                if (!completionView.isComplete()) {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * The buttons follow mCurrentPosition. With 3 questions, index 0 shows next with previous
     * unselected, index 1 shows next with previous selected, and index 2 shows commit instead of
     * next. A single question shows commit only, and no questions hides the whole button area.
     */
    private void initBottomButton() {
        if (mQuestions != null && mQuestions.size() > 0) {
            if (mQuestions.size() > 1) {
                if (mCurrentPosition >= mQuestions.size() - 1) {
                    //提交显示
                    mCommit.setVisibility(View.VISIBLE);
                    mNextQuestion.setVisibility(View.GONE);
                    mPreviousQuestion.setSelected(true);
                } else {
                    if (mCurrentPosition == 0) {
                        mPreviousQuestion.setSelected(false);
                        mCommit.setVisibility(View.GONE);
                        mNextQuestion.setVisibility(View.VISIBLE);
                    } else {
                        mCommit.setVisibility(View.GONE);
                        mNextQuestion.setVisibility(View.VISIBLE);
                        mPreviousQuestion.setSelected(true);
                    }
                }
            } else {
                //只有一个问题，往上翻和往下翻都不可以
                mPreviousQuestion.setSelected(false);
                mCommit.setVisibility(View.VISIBLE);
                mNextQuestion.setVisibility(View.GONE);
            }
        } else {
            mClickZone.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The token comes from stored preferences, not from the intent.
        mToken = SpService.getTokenValue();
        mEvaluationId = getIntent().getStringExtra("SELF_EVALUATE_ID");
        mOrderId = getIntent().getIntExtra("ORDER_ID", -1);
        mEventId = getIntent().getIntExtra("EVENT_ID", -1);
        // Without a token or an evaluation id nothing is requested, and the screen stays empty.
        if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mEvaluationId)) {
            DataProvider.getInstance().getSelfEvaluationContent(this, mToken,
                    mEvaluationId, CacheType.CACHE_FIRST, new
                            CenterDataProvider.ICenterSelfEvaluationContentResponse() {
                        @Override
                        public void success(boolean isFromCache, CenterSelfEvaluationContentResult
                                result) {
                            // The button area becomes visible only once content has arrived.
                            mClickZone.setVisibility(View.VISIBLE);
                            CenterSelfEvaluationContentResult.CenterSelfEvaluationContentEvaluation
                                    evaluation = result.data.evaluation;
                            mHeader.getTitle().setText(evaluation.evaluationName);
                            ArrayList<CenterSelfEvaluationContentResult
                                    .CenterSelfEvaluationContentQuestion> questions = evaluation
                                    .question;
                            mQuestionSize = questions.size();
                            mQuestions = questions;
                            if (mQuestionSize == 1) {
                                mCommit.setVisibility(View.VISIBLE);
                                mNextQuestion.setVisibility(View.GONE);
                            } else {
                                mCommit.setVisibility(View.GONE);
                                mNextQuestion.setVisibility(View.VISIBLE);
                            }
                            // Answers must be seeded before the first render because
                            // handleQuestions reads mCommitAnswers.get(position). An empty
                            // question list renders nothing, since the range check in
                            // handleQuestions fails.
                            handleDefaultAnswer();
                            handleQuestions(questions, 0);
                        }

                        @Override
                        public void fail(CommonResult value) {
                            showToast(value.displaymsg);
                            // Toasts the message and passes the code on for a login check, the
                            // same as a failed submit.
                            judgeLoginStatus(value.code);
                        }

                        @Override
                        public void serverFail(ServerFail serverFail) {
                            showToast(serverFail.message);
                        }

                        @Override
                        public void sendReport(String errorId, String errorMessage) {

                        }
                    });
        }
    }

    /**
     * 处理默认答案，也就是空的，避免如果有所跳过的题目，没有跳过题目也不至于没有值
     */
    private void handleDefaultAnswer() {
        // Clearing first keeps exactly one entry per question even if content arrives more than
        // once. Each entry copies the question's order and starts with empty content, so 4
        // questions give 4 empty answers and unanswered questions are still submitted.
        if (mQuestions != null && mQuestions.size() > 0) {
            mCommitAnswers.clear();
            for (int i = 0; i < mQuestions.size(); i++) {
                CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion questionI = mQuestions.get(i);
                CenterSubmitSelfEvaluationModel.CommitAnswer commitAnswer =
                        new CenterSubmitSelfEvaluationModel.CommitAnswer();
                commitAnswer.order = questionI.order;
                commitAnswer.content = new ArrayList<>();
                mCommitAnswers.add(commitAnswer);
            }
        }
    }

    /**
     * 处理一个问题
     */
    private void handleQuestions(ArrayList<CenterSelfEvaluationContentResult
            .CenterSelfEvaluationContentQuestion> questions, int position) {
        // Positions out of range are ignored. The counter reads mCurrentPosition, which every
        // caller keeps equal to position, so index 0 of 5 shows "1/5".
        if (position >= 0 && position < questions.size()) {
            mHaveDoQuestionCount.setText(mCurrentPosition + 1 + "/" + mQuestions.size());
            final CenterSelfEvaluationContentResult.CenterSelfEvaluationContentQuestion
                    questionP = questions.get(position);
            // Only one question view lives in the container at a time, and
            // isCompletionAndNotComplete relies on that.
            mQuestionContent.removeAllViews();
            // A type string not listed here leaves the container empty.
            switch (questionP.questionType) {
                case "single_choice":
                    final SingleChoiceView singleView = new SingleChoiceView(this);
                    singleView.init(position, questionP, mCommitAnswers.get(position));
                    mQuestionContent.addView(singleView);
                    // The view reports a selection change and is told to redraw its own selection.
                    // The inner position parameter shadows the question index.
                    singleView.setOnClickChange(new SingleChoiceView.OnClickChange() {
                        @Override
                        public void change(ArrayList<CenterSelfEvaluationContentResult
                                .OptionsChoice> selectList, int position) {
                            singleView.initSelect(selectList, position);
                        }
                    });
                    break;
                case "multi_choice":
                    final MultipleChoiceView multipleChoiceView = new MultipleChoiceView(this);
                    multipleChoiceView.init(position, questionP, mCommitAnswers.get(position));
                    mQuestionContent.addView(multipleChoiceView);
                    // Works the same way, but with a list of chosen answers instead of a single
                    // position.
                    multipleChoiceView.setOnClickChange(new MultipleChoiceView.OnClickChange() {
                        @Override
                        public void change(ArrayList<CenterSelfEvaluationContentResult
                                .OptionsChoice> selectList, ArrayList<Integer> answerToAs) {
                            multipleChoiceView.initSelect(selectList, answerToAs);
                        }
                    });
                    break;
                case "completion":
                    CompletionView completionView = new CompletionView(this);
                    // The fill-in view gets no listener. Its completeness is checked on demand by
                    // isCompletionAndNotComplete.
                    completionView.init(position, questionP, mCommitAnswers.get(position));
                    mQuestionContent.addView(completionView);
                    break;
                case "single_choice_matrix":
                    MatrixView matrixView = new MatrixView(this);
                    matrixView.init(position, questionP, mCommitAnswers.get(position));
                    mQuestionContent.addView(matrixView);
                    break;
            }
        }
    }
}
