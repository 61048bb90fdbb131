/*
 * Static page for the withdrawal rules: start launches it from a Context, and onCreate inflates
 * mine_activity_rule and sets the text of its title bar.
 */
package com.obvadex.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.common.views.BaseTitleBar;
import com.obvadex.mine.R;

public class RuleActivity extends FragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RuleActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_activity_rule);

        BaseTitleBar titleBar = findViewById(R.id.rule_title);
        titleBar.setTitle("提现规则");
    }
}
