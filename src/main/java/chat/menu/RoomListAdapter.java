/*
 * Serves one of three row kinds to a list or spinner, fixed by which constructor ran: report
 * reasons built here (mode 0), channel entries passed in (mode 1), or profile options passed in
 * (mode 2). Every BaseAdapter method switches on mode and casts items to ReportReason,
 * ChannelListEntry or SpinnerOption, so the list must hold only that type. getView reuses
 * convertView through a holder stored in its tag and inflates a new row only when none is given.
 */
package chat.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import app.account.listeners.EditProfileFragment;
import app.account.listeners.SpinnerOption;
import app.account.listeners.TextHolder;
import app.model.ChannelListEntry;
import chat.amor.chat.ChatActivity;
import chat.amor.emoji.EmojiTextView;

import java.util.ArrayList;

/**
 * Adaptador de lista con tres modos: motivos de report, canales y opciones del perfil.
 */
public final class RoomListAdapter extends BaseAdapter {
    /**
     * Modes 1 and 2 keep the caller's list itself, so getCount and getView read its current
     * contents. Mode 0 fills its own list.
     */
    public ArrayList items;
    /** Contexto o fragmento que creó este adaptador. */
    public final Object owner;
    /**
     * Each method treats any value other than 0 or 1 as mode 2 through its default branch.
     */
    public final int mode;

    /** Constructor para el spinner de razón de report. Genera la lista de {@link ReportReason}. */
    public RoomListAdapter(ChatActivity ctx) {
        super();
        mode = 0;
        items = new ArrayList();
        owner = ctx;
        // Ten reasons in a fixed order. Labels come from the report_0 to report_9 string
        // resources, and each is paired with the fixed code stored in ReportReason.code.
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_0), "LENGUAJE"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_1), "SEXO"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_2), "DATOS"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_3), "VIOLENCIA"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_4), "ACOSO"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_5), "MENOR"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_6), "PUBLICIDAD"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_7), "ESTAFA"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_8), "FLOOD"));
        items.add(new ReportReason(ctx.getResources().getString(chat.amor.R.string.report_9), "PERFIL"));
    }


    /** Constructor for the channel list. Uses {@link ChannelListEntry}. */
    public RoomListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList channels) {
        super();
        mode = 1;
        items = channels;
        owner = activity;
    }

    /** Constructor for the profile options spinner. Uses {@link SpinnerOption}. */
    public RoomListAdapter(EditProfileFragment fragment, ArrayList options) {
        super();
        mode = 2;
        owner = fragment;
        items = options;
    }


    @Override
    public int getCount() {
        switch (mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Mode 0 returns the whole ReportReason, mode 2 returns only the option's shown text, and
        // mode 1 returns null.
        switch (mode) {
            case 0:
                return (ReportReason) items.get(position);
            case 1:
                return null;
            default:
                return ((SpinnerOption) items.get(position)).shownText;
        }
    }

    @Override
    public long getItemId(int position) {
        // Modes 0 and 1 report id 0 for every row, and mode 2 uses the position.
        switch (mode) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                ReportReason reason;
                SpinnerViewHolder reasonHolder = null;
                View reportRow = convertView;
                // A new row is inflated against the parent for its layout params without being
                // attached. Its holder is saved as the tag, so later calls skip findViewById.
                if (reportRow == null) {
                    reasonHolder = new SpinnerViewHolder();
                    LayoutInflater inflater = LayoutInflater.from((Context) owner);
                    reportRow = inflater.inflate(chat.amor.R.layout.item_spinner, parent, false );
                    reasonHolder.textView = reportRow.findViewById(chat.amor.R.id.textView);
                    reportRow.setTag(reasonHolder);
                } else {
                    reasonHolder = (SpinnerViewHolder) reportRow.getTag();
                }
                reason = (ReportReason) items.get(position);
                reasonHolder.textView.setText(reason.label);
                return reportRow;
            case 1:
                RoomListViewHolder channelHolder = null;
                View channelRow = convertView;
                if (channelRow == null) {
                    channelHolder = new RoomListViewHolder();
                    LayoutInflater inflater = LayoutInflater.from((Context) owner);
                    channelRow = inflater.inflate(chat.amor.R.layout.adapter_roomlist, parent, false );
                    channelHolder.chanName = channelRow.findViewById(chat.amor.R.id.chan_name);
                    channelHolder.chanUsers = channelRow.findViewById(chat.amor.R.id.chan_users);
                    channelHolder.chanTopic = channelRow.findViewById(chat.amor.R.id.chan_topic);
                    channelRow.setTag(channelHolder);
                } else {
                    channelHolder = (RoomListViewHolder) channelRow.getTag();
                }

                ChannelListEntry channel = (ChannelListEntry) items.get(position);
                if (channel != null) {
                    String name = channel.name;
                    // Drops one leading '#' before upper-casing, so "#chat" shows as "CHAT".
                    if (name.startsWith("#")) {
                        name = name.substring(1);
                    }
                    channelHolder.chanName.setText(name. toUpperCase());

                    // Appends the count to an empty string so setText gets text; an int argument
                    // would be read as a resource id.
                    channelHolder.chanUsers.setText(channel.userCount + "");
                    channelHolder.chanTopic.setText(channel.topic);
                }
                return channelRow;
            default:
                SpinnerOption item = (SpinnerOption) items.get(position);
                TextHolder optionHolder = null;
                View optionRow = convertView;
                if (optionRow == null) {
                    optionHolder = new TextHolder();
                    // Prefers the fragment's stored inflater and falls back to getLayoutInflater
                    // when it is null.
                    LayoutInflater inflater = ((EditProfileFragment) owner).viewInflater;
                    if (inflater == null) {
                        inflater = ((EditProfileFragment) owner).getLayoutInflater();
                    }
                    // Inflated with a null parent, so the row's root layout params from XML are
                    // not applied.
                    optionRow = inflater.inflate(chat.amor.R.layout.item_spinner, null);
                    optionHolder.label = optionRow.findViewById(chat.amor.R.id.textView);
                    optionRow.setTag(optionHolder);
                } else {
                    optionHolder = (TextHolder) optionRow.getTag();
                }
                optionHolder.label.setText(item.shownText);
                return optionRow;
        }

    }
}
