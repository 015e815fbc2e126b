/*
 * Shows an error description passed in the "question" intent extra under a fixed title, and falls
 * back to a default message when StringUtil.isEmptyStr rejects the extra.
 */
package com.talnotor.ziyuanhe.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.tools.StringUtil;

public class QuestionShowActivity extends BaseAppActivity {


    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private Context context;
    @BindView(R.id.ll_error_waring)
    LinearLayout llErrorWaring;
    @BindView(R.id.tv_question_show)
    TextView tvQuestionShow;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private String question;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_show);
        ButterKnife.bind(this);
        CheckBack();
        topTitle.setText("出错了");
        question = getIntent().getStringExtra("question");
        if (!StringUtil.isEmptyStr(question)) {
            tvQuestionShow.setText(question);
        } else {
            // The fallback text is stored back into question as well as displayed, so the field
            // and the screen always match.
            question = "未知错误";
            tvQuestionShow.setText(question);
        }
    }
}
