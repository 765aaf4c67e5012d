/*
 * Shows one self-evaluation result picked by the "RECORD_ID" extra. initView finds the title,
 * conclusion and question container views. initData then loads the evaluation through DataProvider
 * with the stored token. handleData writes the name and conclusion, then builds one row per
 * answered question inside the question container. Each row is labelled with a Chinese ordinal
 * from getChinese and a type tag. Single-choice, multi-choice and fill-in answers share one row
 * layout, while matrix questions add a nested sub-row for each item.
 */
package com.braneno.patientmaster.activity.recovery;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braneno.cache.CacheType;
import com.braneno.patientmaster.R;
import com.braneno.patientmaster.base.BaseActivity;
import com.braneno.patientmaster.tool.SpService;
import com.braneno.patientmaster.yhj.widget.HeaderView;
import com.braneno.request.mode.CommonResult;
import com.braneno.request.mode.ServerFail;
import com.braneno.request.mode.user.UserSelfEvaluationResult;
import com.braneno.request.provider.DataProvider;
import com.braneno.request.provider.UserDataProvider;

import java.util.ArrayList;

/**
 * 自评结果（患者端）
 */
public class SelfEvaluateResultActivity extends BaseActivity {
    @Bind(R.id.header)
    HeaderView mHeader;
    /**
     * These views are looked up manually in initView, so they are null until it runs and
     * handleData must not be called earlier.
     */
    private TextView mEvaluationTitle;
    private TextView mEvaluationContent;
    private LinearLayout mEvaluationQuestions;
    private TextView mEvaluationOrganization;
    private TextView mEvaluationPerson;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_test_result;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        mHeader.getTitle().setText(getString(R.string.self_test_detail));
        mHeader.getLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEvaluationTitle = findViewById(R.id.evaluation_title);
        mEvaluationContent = findViewById(R.id.evaluation_content);
        mEvaluationQuestions = findViewById(R.id.evaluation_questions);
        mEvaluationOrganization = findViewById(R.id.evaluation_organization) ;
        mEvaluationPerson = findViewById(R.id.evaluation_person);
    }
    @Override
    public void initData() {
        String token = SpService.getTokenValue();
        // A missing extra yields -1, which is still sent to the server as the record id.
        int recordId = getIntent().getIntExtra("RECORD_ID",-1);
        if(!TextUtils.isEmpty(token)){
            // CACHE_FIRST lets a cached evaluation be shown. No wait dialog is used, and an empty
            // token leaves the screen with only its header.
            DataProvider.getInstance().getUserSelfEvaluation(this, token, recordId, CacheType.CACHE_FIRST, new UserDataProvider.IUserSelfEvaluationResponse() {
                @Override
                public void success(boolean isFromCache, UserSelfEvaluationResult result) {
                    handleData(result.data.evaluation);
                }

                @Override
                public void fail(CommonResult failResult) {
                    showToast(failResult.displaymsg);
                    judgeLoginStatus(failResult.code);
                }

                @Override
                public void serverFail(ServerFail serverFail) {
                    showToast(serverFail.message);
                }

                @Override
                public void sendReport(String urlKey, String url) {

                }
            });
        }
    }
    /**
     * Rows are appended to mEvaluationQuestions in answer order, and the list index i supplies
     * both the ordinal in each label and the prefix of matrix sub-row numbers.
     */
    private  void handleData(UserSelfEvaluationResult.UserSelfEvaluation selfEvaluation){
        mEvaluationTitle.setText(selfEvaluation.evaluationName);
        mEvaluationContent.setText(selfEvaluation.conclusion);
        // choiceAll is declared outside the loop but reset to "答案：" each time a multi-choice
        // answer is built, so earlier questions do not leak into later ones.
        String choiceAll = "";
        final ArrayList<UserSelfEvaluationResult.Answer> answers = selfEvaluation.answer;
        if(answers!=null&&answers.size()>0){
            for (int i = 0; i <answers.size() ; i++) {
                final UserSelfEvaluationResult.Answer answerI = answers.get(i);
                View  viewI = null;
                switch (answerI.questionType){
                    case "single_choice":
                        viewI = LayoutInflater.from(this).inflate(R.layout.list_item_single_choice,null);
                        TextView questionI = viewI.findViewById(R.id.list_item_question);
                        TextView singleAnswerI = viewI.findViewById(R.id.list_item_answer);
                        questionI.setText(getChinese(i+1)+"题："+answerI.questionContent+"(单选)");
                        // Only the first entry of singleChoice is shown, so this branch needs that
                        // list to be non-empty.
                        singleAnswerI.setText("答案："+answerI.singleChoice.get(0).choice);
                        break;
                    case "multi_choice":
                        viewI = LayoutInflater.from(this).inflate(R.layout.list_item_single_choice,null);
                        questionI = viewI.findViewById(R.id.list_item_question);
                        questionI.setText(getChinese(i+1)+"题："+answerI.questionContent+"(多选)");
                        TextView multiAnswerI = viewI.findViewById(R.id.list_item_answer);
                        // Choices are joined with single spaces and no leading space. For example,
                        // choices A and B give "答案：A B".
                        choiceAll = "答案：";
                        for (int j = 0; j <answerI.multiChoice.size() ; j++) {
                            UserSelfEvaluationResult.Choice multiChoiceJ = answerI.multiChoice.get(j);
                            String choice = multiChoiceJ.choice;
                            if(j!=0){
                                choiceAll+=(" "+choice);
                            }else{
                                choiceAll+=choice;
                            }
                        }
                        multiAnswerI.setText(choiceAll);
                        break;
                    case "completion":
                        viewI = LayoutInflater.from(this).inflate(R.layout.list_item_single_choice,null);
                        questionI = viewI.findViewById(R.id.list_item_question);
                        questionI.setText(getChinese(i+1)+"题："+answerI.questionContent+"(填空)");
                        TextView completionAnswerI = viewI.findViewById(R.id.list_item_answer);
                        String answer = "答案：";
                        // Each completion j takes line j of its own format string, split on
                        // newlines. The format therefore needs at least j+1 lines, or indexing
                        // past the end throws.
                        for (int j = 0; j <answerI.completion.size(); j++) {
                            UserSelfEvaluationResult.Completion completionJ = answerI.completion.get(j);
                            String contentJ = completionJ.content;
                            String formatJ = completionJ.format;
                            String partJ =formatJ.split("\n")[j].trim();
                            // The greedy pattern matches from the first "${" to the last "}" on
                            // the line, so the whole placeholder span is cut out and the text
                            // around it is kept.
                            String regex = "\\$\\{.+\\}";
                            // For the line "每天${n}次" with content "3", the split gives ["每天","次"],
                            // and the result appends "每天3次". For "体重${w}", the trailing empty
                            // piece is dropped, leaving one part, so only the prefix and content
                            // are appended. Each pass appends to the text already built, so
                            // several blanks end up in one string.
                            if (partJ.split(regex).length>1){
                                answer = answer.trim()+partJ.split(regex)[0].trim()+contentJ.trim()+partJ.split(regex)[1].trim();
                            }else{
                                answer = answer.trim()+partJ.split(regex)[0].trim()+contentJ.trim();
                            }
                            answer = answer.trim(); //去空格
                        }
                        completionAnswerI.setText(answer);
                        break;
                    case "single_choice_matrix":
                        viewI = LayoutInflater.from(this).inflate(R.layout.list_item_matrix,null);
                        TextView bigQuestion = viewI.findViewById(R.id.list_item_question);
                        bigQuestion.setText(getChinese(i+1)+"题："+answerI.questionContent+"(矩阵量表题)");
                        LinearLayout matrixLayout = viewI.findViewById(R.id.matrix_list);
                        // Sub-rows are added to matrixLayout before their text is set. They are
                        // the same view objects, so the later setText calls still appear.
                        for (int j = 0; j <answerI.singleChoiceMatrix.size(); j++) {
                            View  view = LayoutInflater.from(this).inflate(R.layout.matrix_question_and_answer,null);
                            TextView matrixQuestion = view.findViewById(R.id.matrix_question);
                            TextView matrixAnswer = view.findViewById(R.id.matrix_answer);
                            matrixLayout.addView(view);
                            UserSelfEvaluationResult.SingleChoiceMatrix singleChoiceMatrixJ = answerI.singleChoiceMatrix.get(j);
                            String content = singleChoiceMatrixJ.optionContent.content;
                            // Each setText replaces the previous one, so the answer text ends as
                            // the last choice in the list, and an empty choice list leaves it at
                            // the layout's default.
                            for (int k = 0; k <singleChoiceMatrixJ.optionContent.choice.size() ; k++) {
                                String choiceK = singleChoiceMatrixJ.optionContent.choice.get(k);
                                matrixAnswer.setText("答案："+choiceK);
                            }
                            // Sub-rows are numbered question-item with Arabic digits; for example,
                            // the third item of the second question is labelled "2-3.".
                            matrixQuestion.setText((i+1)+"-"+(j+1)+"."+content);
                        }
                        break;
                    default:
                        break;
                }
                // unknown question types produce no view
                if (viewI != null) {
                    mEvaluationQuestions.addView(viewI);
                }
            }
        }
    }
    /*得到中文数字*/
    private String getChinese(int number){
        // digits[0] is empty, so a zero digit contributes nothing to the result.
        String[] digits = { "", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        // The unit for a digit is units[n-2-i]. For the tens digit of a two-digit number that is
        // units[0], "十".
        String[] units = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千" };
        String result = "";
        String stringNumber = String.valueOf(number);
        int n = stringNumber.length();
        // For 12, n is 2: digit 1 at i=0 gives "一" plus units[0] "十", and digit 2 at i=1 gives
        // "二", making "一十二". For 10 the result is "一十", and a single digit such as 3 gives "三".
        for (int i = 0; i < n; i++) {
            int num = stringNumber.charAt(i) - '0';
            // The last digit gets no unit, and a zero digit gets neither a numeral nor a unit,
            // because digits[0] is empty.
            if (i != n - 1 && num != 0) {
                result += digits[num] + units[n - 2 - i];
            } else {
                result += digits[num];
            }
        }
        return result;
    }


}
