/*
 * Binds a list of TD_translator_SnapChathead rows to a RecyclerView: onCreateViewHolder inflates
 * td_item_chathead and caches its two TextViews in a ChatHolder, and onBindViewHolder fills them
 * from the row at that position. The list is kept by reference, not copied, so changes to it
 * appear only once the adapter is notified or replaced.
 */
package translate.englisharabictranslator.arabicenglishtranslate.translator.TD_fastchattranslator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import translate.englisharabictranslator.arabicenglishtranslate.R;

/**
 * One row per stored chat message: the text as typed and, below it, its translation.
 */
public class TD_translator_ChatHeadAdapter extends RecyclerView.Adapter<TD_translator_ChatHeadAdapter.ChatHolder> {

    private final Context context;
    private final List<TD_translator_SnapChathead> chatheads;

    public TD_translator_ChatHeadAdapter(Context context, List<TD_translator_SnapChathead> chatheads) {
        this.context = context;
        this.chatheads = chatheads;
    }

    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params take effect.
        return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.td_item_chathead, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        TD_translator_SnapChathead chathead = chatheads.get(position);
        holder.msg1.setText(chathead.sourceText);
        holder.msg2.setText(chathead.translatedText);
    }

    @Override
    public int getItemCount() {
        return chatheads.size();
    }

    static class ChatHolder extends RecyclerView.ViewHolder {
        final TextView msg1, msg2;

        ChatHolder(View itemView) {
            super(itemView);
            msg1 = itemView.findViewById(R.id.msg1);
            msg2 = itemView.findViewById(R.id.msg2);
        }
    }
}
