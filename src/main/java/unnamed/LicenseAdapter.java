/*
 * Shows LicenseItem titles in a RecyclerView, one inflated row per item, and reports row taps to
 * an ItemClickListener. onCreateViewHolder inflates the row, wraps it in a LicenseViewHolder that
 * sets itself as the row's click handler, and applies a ripple. onBindViewHolder casts the holder
 * and bindItem writes the title. The list reference is kept as passed in, so changes to it show
 * only after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calldorado.CalldoradoApplication;
import com.calldorado.android.R;
import com.calldorado.util.ViewUtil;

import java.util.List;

public class LicenseAdapter extends RecyclerView.Adapter {

    public List<LicenseItem> dataList;
    public Context context;
    public ItemClickListener listener;
    public CalldoradoApplication app;

    public LicenseAdapter(Context context, List<LicenseItem> dataList,
                          ItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
        // Looked up once here and reused by each onCreateViewHolder call to get the ripple
        // setting.
        this.app = CalldoradoApplication.Cai(context);
    }


    @Override
    public LicenseAdapter.LicenseViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.cdo_activity_licenses_list_item, parent, false);
        LicenseViewHolder holder = new LicenseViewHolder(view, listener);
        // The ripple goes on the row root; the final argument is read through the application
        // object fetched in the constructor.
        ViewUtil.setRipple(context, holder.itemView, false,
                app._HL().Cai(context));
        return holder;
    }

    public void bindItem(final LicenseAdapter.LicenseViewHolder holder,
                            int position) {
        holder.titleView.setText(dataList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds LicenseViewHolder; a holder
        // of any other type would throw ClassCastException.
        bindItem((LicenseAdapter.LicenseViewHolder) holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public static class LicenseViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView titleView;
        public ItemClickListener listener;

        public LicenseViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.listener = listener;
            titleView = itemView.findViewById(R.id.license_title);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed, and that value is passed to the listener unchanged.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
