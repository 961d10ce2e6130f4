// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.theme;

/**
 * Look of the sign-in pages: which login type, colours and drawables (resource ids).
 */
public final class EPassportTheme {

    private final LoginType loginType;
    private final boolean showRegister;
    private final int backgroundColor;
    private final int loginButtonBackground;
    private final int checkedDrawable;
    private final int uncheckedDrawable;
    private final int keyboardBackgroundColor;
    private final boolean gradientButton;
    private final int actionColor;

    private EPassportTheme(Builder builder) {
        this.loginType = builder.loginType;
        this.showRegister = builder.showRegister;
        this.backgroundColor = builder.backgroundColor;
        this.loginButtonBackground = builder.loginButtonBackground;
        this.checkedDrawable = builder.checkedDrawable;
        this.uncheckedDrawable = builder.uncheckedDrawable;
        this.keyboardBackgroundColor = builder.keyboardBackgroundColor;
        this.gradientButton = builder.gradientButton;
        this.actionColor = builder.actionColor;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public boolean isShowRegister() {
        return showRegister;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLoginButtonBackground() {
        return loginButtonBackground;
    }

    public int getCheckedDrawable() {
        return checkedDrawable;
    }

    public int getUncheckedDrawable() {
        return uncheckedDrawable;
    }

    public int getKeyboardBackgroundColor() {
        return keyboardBackgroundColor;
    }

    public boolean isGradientButton() {
        return gradientButton;
    }

    public int getActionColor() {
        return actionColor;
    }

    public enum LoginType {
        ACCOUNT,
        MOBILE,
        ACCOUNT_AND_MOBILE
    }

    public static final class Builder {
        private LoginType loginType = LoginType.ACCOUNT;
        private boolean showRegister = true;
        private int backgroundColor;
        private int loginButtonBackground;
        private int checkedDrawable;
        private int uncheckedDrawable;
        private int keyboardBackgroundColor;
        private boolean gradientButton;
        private int actionColor;

        public Builder loginType(LoginType loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder showRegister(boolean showRegister) {
            this.showRegister = showRegister;
            return this;
        }

        public Builder backgroundColor(int colorRes) {
            this.backgroundColor = colorRes;
            return this;
        }

        public Builder loginButtonBackground(int drawableRes) {
            this.loginButtonBackground = drawableRes;
            return this;
        }

        public Builder checkedDrawable(int drawableRes) {
            this.checkedDrawable = drawableRes;
            return this;
        }

        public Builder uncheckedDrawable(int drawableRes) {
            this.uncheckedDrawable = drawableRes;
            return this;
        }

        public Builder keyboardBackgroundColor(int colorRes) {
            this.keyboardBackgroundColor = colorRes;
            return this;
        }

        public Builder gradientButton(boolean gradient) {
            this.gradientButton = gradient;
            return this;
        }

        public Builder actionColor(int colorRes) {
            this.actionColor = colorRes;
            return this;
        }

        public EPassportTheme build() {
            return new EPassportTheme(this);
        }
    }
}
