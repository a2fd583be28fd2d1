package com.wan.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's login window: an account field (android.R.id.edit) and a login
 * button (android.R.id.button1). The button reports the typed account as the user's uid with a
 * fresh token, and closes the window.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText account = new EditText(this);
        account.setId(android.R.id.edit);
        account.setHint("账号");
        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText("登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BRSdkApi.getInstance().loginFinished(
                        new BRSdkUser(account.getText().toString(), UUID.randomUUID().toString()));
                finish();
            }
        });
        layout.addView(account);
        layout.addView(login);
        setContentView(layout);
    }
}
