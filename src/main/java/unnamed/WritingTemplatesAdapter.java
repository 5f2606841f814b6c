/*
 * Feeds writing templates to a draggable list. setItems copies the given list into the adapter.
 * onBindViewHolder fills each row with the template's title and its body turned from HTML into
 * plain text. A tap on a row opens the editor for that row's template through the activity in
 * listener. Each row's stable id is its template's id.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.WritingTemplatesActivity;
import net.syravo.data.templates.WritingTemplate;

/** The writing templates, each with its title and the start of its text; dragged by the handle. */
public class WritingTemplatesAdapter extends DragItemAdapter<WritingTemplate, WritingTemplatesAdapter.Holder> {
    public WritingTemplatesActivity listener;

    public WritingTemplatesAdapter(int kind) {
    }

    public void setItems(List<WritingTemplate> items) {
        // The adapter keeps its own copy, so adding to or removing from the caller's list
        // afterwards does not change the rows, and changes to the adapter's list do not reach the
        // caller.
        setItemList(new ArrayList<>(items));
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).getId();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_writing_template, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The base adapter binds its own per-row state first, before the title and body are filled
        // in.
        super.onBindViewHolder(holder, position);
        WritingTemplate template = mItemList.get(position);
        // Keeping the template on the holder is what lets onItemClicked know which template to
        // open.
        holder.template = template;
        ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(template.getTitle());
        // A null body shows as empty text; otherwise the markup is dropped and whitespace trimmed,
        // so "<p>Hello</p>" shows as "Hello".
        String body = template.getBody() == null ? "" : Html.fromHtml(template.getBody(), Html.FROM_HTML_MODE_COMPACT).toString().trim();
        ((TextView) holder.itemView.findViewById(R.id.text_body)).setText(body);
    }

    public final class Holder extends DragItemAdapter.ViewHolder {
        public WritingTemplate template;

        public Holder(View itemView) {
            // Only the R.id.icon_drag view starts a drag, and false means touching it is enough,
            // with no long press.
            super(itemView, R.id.icon_drag, false);
        }

        @Override
        public void onItemClicked(View view) {
            // Taps do nothing until the activity is set and the row has been bound to a template.
            if (listener != null && template != null) {
                TemplatesActionListener.openEditor(listener, template);
            }
        }
    }
}
