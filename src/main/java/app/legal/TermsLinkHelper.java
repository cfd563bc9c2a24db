/*
 * Turns the registration licence text into a view with two tappable phrases. The terms-of-use and
 * privacy-policy strings are located inside the licence string. Each phrase gets an underline and
 * a click handler that opens a web page with that phrase and a resolved help URL. Setting
 * LinkMovementMethod lets taps reach those spans.
 */
package app.legal;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import sg.selsavik.R;

import app.net.domain.ApiUrls;

import app.web.params.WebRequest;

import cn.galbelor.zuiyouLite.ui.webview.WebActivity;

public class TermsLinkHelper {
    public static void applyLicenseLinks(Context context, AppCompatTextView licenceTextView) {
        String lic = context.getString(R.string.register_licence);
        // 使用用户协议
        String termsOfUse = context.getString(R.string.terms_of_use);
        // 隐私协议
        String privacyPolicy = context.getString(R.string.privacy_policy);

        SpannableString spannableString = new SpannableString(lic);

        // indexOf finds the first occurrence, so the licence string must contain each phrase. For
        // example, "Agree to Terms of Use" with "Terms of Use" at index 9 gives the span 9 to 21.
        // A missing phrase yields a start of -1, a range that setSpan rejects.
        int termsOfUseStart = lic.indexOf(termsOfUse);
        int termsOfUseEnd = termsOfUseStart + termsOfUse.length();

        int privacyPolicyStart = lic.indexOf(privacyPolicy);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length();

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the span.
        spannableString.setSpan(new UnderlineSpan(),
                termsOfUseStart,
                termsOfUseEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL template is passed through ApiUrls.resolveWalletUrl before opening,
                // together with the phrase itself.
                WebActivity.open(context, WebRequest.createRequest(termsOfUse,
                        ApiUrls.resolveWalletUrl("http://$$/help/services")));

            }

            // The empty override suppresses ClickableSpan's default link colour and underline, so
            // the text keeps its normal colour. The separate UnderlineSpan supplies the underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, termsOfUseStart, termsOfUseEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UnderlineSpan(),
                privacyPolicyStart,
                privacyPolicyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.open(context, WebRequest.createRequest(privacyPolicy,
                        ApiUrls.resolveWalletUrl("http://$$/help/privacy")));

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        licenceTextView.setText(spannableString);
        // Without this movement method, the TextView never delivers taps to ClickableSpan.onClick.
        licenceTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
