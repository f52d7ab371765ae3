/*
 * Checks a nickname typed in the nick dialog and either shows an error or applies it. Checks run
 * in a fixed order: blank, fewer than 3 characters, the character pattern, then too many
 * underscores and dashes. The first failure writes its message into `errorText` and leaves the
 * dialog open. A valid nickname is sent straight away when it matches the current or the saved
 * nick, ignoring case. Otherwise it goes through an API request with a RequestResultListener that
 * receives this listener and the nickname. The dialog is dismissed only on valid input.
 */
package app.chat.actions;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.playback.ApiTask;

import util.RequestResultListener;

import chat.amor.R;
import chat.amor.chat.ChatActivity;

import java.util.regex.Pattern;

import search.SearchQueryListener;

public final class NicknameClickListener implements View.OnClickListener {
    public final ChatActivity activity;
    public final AppCompatEditText nicknameInput;
    public final AppCompatTextView errorText;

    public NicknameClickListener(ChatActivity activity,
                                 AppCompatEditText nicknameInput,
                                 AppCompatTextView errorText) {
        this.activity = activity;
        this.nicknameInput = nicknameInput;
        this.errorText = errorText;
    }

    @Override
    public void onClick(View v) {
        AppCompatEditText editText = nicknameInput;
        if (editText.getText() == null) {
            return;
        }
        String nickname = editText.getText().toString().trim();
        // The first character must be a letter or underscore. Later characters may be letters,
        // digits or any of ^ - ` [ ] { } | _ and backslash. For example, "9lives" fails and
        // "nick_[x]" passes.
        Pattern pattern = Pattern.compile("^[a-zA-Z_][a-zA-Z0-9^\\-`\\[\\]{}|_\\\\]*$");
        // The input was already trimmed, so this is true only for an empty string, including input
        // that was all spaces.
        boolean isInvalid = nickname.trim().isEmpty()
                || nickname.trim().equals("");
        ChatActivity chatActivity = activity;
        if (isInvalid) {
            String errorMessage = chatActivity.getResources()
                    .getString(R.string.validation_blank_nickname);
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else if (nickname.trim().length() < 3) {
            String errorMessage = chatActivity.getResources()
                    .getString(R.string.validation_short_nickname);
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else if (nickname.trim().equals(" ")) {
            String errorMessage = chatActivity.getResources()
                    .getString(R.string.validation_blank_nickname);
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else if (!pattern.matcher(nickname).matches()) {
            String errorMessage = chatActivity.getResources()
                    .getString(R.string.validation_invalid_nickname);
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else if ((nickname.length()
                - nickname.replaceAll("[_!?]+", "").length())
                + (nickname.length()
                - nickname.replaceAll("[-!?]+", "").length()) > 2) {
            // Each difference counts the characters removed by one replacement: the first counts
            // _, ! and ?, the second counts -, ! and ?. The pattern already bars ! and ?, so this
            // totals underscores plus dashes. For example, "a_b-c_d" gives 2 + 1 = 3, which is
            // over 2 and rejected, while "ab_c-d" gives 2 and passes.
            String errorMessage = chatActivity.getResources()
                    .getString(R.string.validation_dash_nickname);
            errorText.setText(errorMessage);
            errorText.setVisibility(View.VISIBLE);
        } else {
            // If the nickname equals the connection's current nick, ignoring case, it is sent and
            // also saved to settings. If it equals only the saved nick, it is sent without saving
            // again.
            if (nickname.equalsIgnoreCase(chatActivity.chatsi.getNickname().toLowerCase())) {
                chatActivity.chatsi.sendNick(nickname);
                chatActivity.settings.setNick(nickname);
            } else if (nickname.equalsIgnoreCase(chatActivity.settings.getNick().toLowerCase())) {
                chatActivity.chatsi.sendNick(nickname);
            } else {
                // Any other nickname goes through the API task, and nothing is sent here. The
                // listener gets this object and the nickname for use once the request returns.
                SearchQueryListener request = new SearchQueryListener(19, 0);
                request.listener = new RequestResultListener(this, nickname, 10);
                new ApiTask(request, 0).execute(new String[]{nickname});
            }
            // The dialog closes as soon as a valid nickname is handled, before any API request
            // finishes.
            chatActivity.nickDialog.dismiss();
        }
    }
}
