package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.android.R
import com.calldorado.ui.views.radiobutton.RadioButtonMaterial
import com.calldorado.util.LegislationUtil

class StatesAdapter(
    private val mStatesList: List<LegislationUtil.UsaStates>,
    private val onItemSelected : (LegislationUtil.UsaStates) -> Unit
) : RecyclerView.Adapter<StatesAdapter.StateViewHolder>() {

    /**
     * NO_POSITION means no row has been chosen yet.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Only the previous row is notified, since the clicked holder has already checked its own
     * button.
     */
    private fun selectPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        // Refresh the previously selected row so its radio button is cleared
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous)
        }
        onItemSelected.invoke(mStatesList[position])
    }

    class StateViewHolder(view: View, onItemClicked: (Int) -> Unit) : RecyclerView.ViewHolder(view) {

        val stateName: TextView = view.findViewById(R.id.state_name)
        val radioButton: RadioButtonMaterial = view.findViewById(R.id.radio_button)

        init {
            view.setOnClickListener {
                // The clicked row is not rebound on selection, so it must be checked directly
                // here.
                radioButton.isChecked = true
                onItemClicked.invoke(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
        holder.stateName.text = mStatesList[position].value
        // A recycled holder may still show another row's check; set it from whether this is
        // the selected position.
        holder.radioButton.isChecked = position == selectedPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cdo_settings_usa_legislation_list_row, parent, false)
        return StateViewHolder(view, ::selectPosition)
    }

    override fun getItemCount() = mStatesList.size
}
