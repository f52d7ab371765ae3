/*
 * Drives the account options of AccountFragment. Action 0 opens a bottom-sheet menu, action 1 pops
 * a menu anchored on the user photo, action 2 opens a delete-account dialog guarded by a generated
 * code, and any other action opens the password-change form. Each dialog branch first calls
 * dismissDialogs and then stores its new dialog in an AccountActivity field, which lets the
 * activity and the other listeners close it. Taps inside these menus and dialogs go on to
 * ListRowClickListener, SearchQueryListener, DeleteAccountListener, DialogActionListener and
 * PasswordChangeListener.
 */
package app.account.listeners;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListRowClickListener;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import chat.menu.MenuAdapter;

import app.model.MenuItem;

import util.AppUiUtils;

import menu.MenuPopupController;

import search.SearchQueryListener;

import dialogs.DialogBuilder;

public final class AccountOptionsListener implements View.OnClickListener {

    public final AccountFragment fragment;
    public final int action;

    public AccountOptionsListener(AccountFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // fragment.activity must be an AccountActivity here, or the cast throws
                // ClassCastException; the dialog branches below repeat the same cast.
                AccountActivity activity = (AccountActivity) fragment.activity;
                activity.dismissDialogs();

                View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_menu, null);
                ListView list = dialogView.findViewById(R.id.list);

                // The rows fill list positions 0, 1 and 2 in this order: edit, change picture,
                // close session; reordering them changes the position the row click listener
                // receives for each option.
                ArrayList<MenuItem> items = new ArrayList<>();
                items.add(new MenuItem(R.drawable.ic_edit,activity.getResources().getString(R.string.account_edit)));
                items.add(new MenuItem(R.drawable.ic_image,activity.getResources().getString(R.string.account_change_pic)));
                items.add(new MenuItem(R.drawable.ic_close,activity.getResources().getString(R.string.account_close_sesion)));

                MenuAdapter adapter = new MenuAdapter(activity.activity,items,0);
                list.setAdapter(adapter);

                list.setOnItemClickListener(new ListRowClickListener(1,activity));

                // Stored in optionsMenuDialog so that dismissDialogs can close it later.
                activity.optionsMenuDialog = new BottomSheetDialog(activity.activity);
                activity.optionsMenuDialog.setContentView(dialogView);
                activity.optionsMenuDialog.setCancelable(true);
                activity.optionsMenuDialog.show();
                break;
            case 1:
                // The popup is anchored to fragment.userPhoto, and item ids 0 (change picture) and
                // 1 (delete picture) are what tell the two choices apart for the click listener.
                androidx.appcompat.widget.AppPopupMenu popup = new androidx.appcompat.widget.AppPopupMenu(fragment.activity, fragment.userPhoto, null);
                Menu menu = popup.menu;
                menu.add(0, 0, 0, fragment.activity.getResources().getString(R.string.account_change_pic));
                menu.add(0, 1, 0, fragment.activity.getResources().getString(R.string.account_delete_pic));
                popup.itemClickListener= new SearchQueryListener(15, fragment);
                // Mostrar el menú anclado a la foto
                MenuPopupController helper = (MenuPopupController) popup.popupHelper;
                // A popup that is already showing counts as shown; otherwise it is shown only when
                // an anchor view exists, and a missing anchor leaves shown false, which throws
                // IllegalStateException below.
                boolean shown = false;
                if (!helper.isShowing()) {
                    if (helper.anchorView != null) {
                        helper.showPopup(0, 0, false, false);
                        shown = true;
                    }
                } else {
                    shown = true;
                }
                if (!shown) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                break;
            case 2:
                 activity = (AccountActivity) fragment.activity;
                 activity.dismissDialogs();

                // Math.random() lies in [0, 1), so after the int cast the code runs from 1 to
                // 60000; for example, 0.5 gives 0.5 * 60000 + 1 = 30001.
                int randomCode = (int)( Math.random() * 60000 + 1);
                String confirmationCode = String.valueOf(randomCode);


                View deleteView = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_delete, null);
                TextView deleteText = deleteView.findViewById(R.id.delete_text);
                AppCompatEditText codeInput = deleteView.findViewById(R.id.delete_code);
                // The code is appended to the warning after a space, so the user sees the exact
                // text they must type back.
                deleteText.setText(activity.getResources().getString(R.string.account_delete_danger) + " " + confirmationCode);

                DialogBuilder builder = new DialogBuilder(activity.activity);
                builder.setTitle(activity.getResources().getString(R.string.account_delete));
                builder.setView(deleteView);
                builder.background = AppUiUtils.dialogBackground(activity.activity,activity.isDark);
                builder.setCancelable(true);
                // DeleteAccountListener compares the trimmed input with this same confirmationCode
                // before sending the delete request.
                builder.setPositiveButton(activity.getResources().getString(R.string.accept), new DeleteAccountListener(activity,codeInput,confirmationCode));
                // Action 7 falls into DialogActionListener's default case, which dismisses
                // deleteDialog, the field set just below.
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogActionListener(activity,7));
                // DeleteAccountListener also closes deleteDialog on a wrong code, so both buttons
                // depend on this field.
                activity.deleteDialog = builder.create();
                activity.deleteDialog.show();
                break;
            default:
                activity = (AccountActivity) fragment.activity;
                activity.dismissDialogs();
                // PasswordChangeListener reads the current password and the two new-password
                // fields, and writes its validation messages to the alert view.
                View passwordView = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_change_pass, null);
                AppCompatEditText passCurrent = passwordView.findViewById(R.id.current_pass);
                AppCompatEditText passNew1 = passwordView.findViewById(R.id.new_pass1);
                AppCompatEditText passNew2 = passwordView.findViewById(R.id.new_pass2);
                MaterialButton changeButton = passwordView.findViewById(R.id.change);
                AppCompatTextView alertText = passwordView.findViewById(R.id.alert);

                changeButton.setOnClickListener(new PasswordChangeListener(activity, passCurrent, passNew1, passNew2, alertText));

                // The password form is stored in passwordDialog so that dismissDialogs can close
                // it.
                activity.passwordDialog = new BottomSheetDialog(activity.activity);
                activity.passwordDialog.setContentView(passwordView);
                activity.passwordDialog.setCancelable(true);
                activity.passwordDialog.show();
                break;

        }

    }
}
