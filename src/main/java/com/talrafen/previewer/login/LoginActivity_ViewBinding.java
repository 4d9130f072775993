/*
 * Links LoginActivity's annotated view fields to views found by id in a given view tree, and
 * clears those fields again on unbind.
 */
package com.talrafen.previewer.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrafen.previewer.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type, and the quoted field name identifies the
    // field in the failure message.
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'userEmail'", EditText.class);
    target.textPolicy = Utils.findRequiredViewAsType(source, R.id.text_police, "field 'textPolicy'", TextView.class);
    target.userPass = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'userPass'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'login'", Button.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'info'", Button.class);
    target.delEmail = Utils.findRequiredViewAsType(source, R.id.icDelEmail, "field 'delEmail'", ImageView.class);
    target.delPass = Utils.findRequiredViewAsType(source, R.id.icDelPass, "field 'delPass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEmail = null;
    target.textPolicy = null;
    target.userPass = null;
    target.login = null;
    target.info = null;
    target.delEmail = null;
    target.delPass = null;
  }
}
