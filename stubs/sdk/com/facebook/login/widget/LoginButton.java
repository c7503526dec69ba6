// Stand-in for the Facebook SDK (com.facebook.android:facebook-login), widget.LoginButton.
// Used by the app only as a view type in layouts.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
