/*
 * Shows the editable rows of a checklist in a RecyclerView, where each row has a checkbox, an edit
 * text, a remove icon and a drag handle. Binding copies a ListCheckedModel into the row and
 * colours it from the theme and background held by the AddListActivity. Row events go back through
 * CheckedInterface, using the holder's current adapter position. Dragging goes through an
 * ItemTouchHelper, which is attached in onAttachedToRecyclerView. In DELETE mode the rows become
 * read-only.
 */
package com.dramezo.stickynotepad.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.ActivityActionMainBinding
import com.dramezo.stickynotepad.extension.setOnEnterListener
import com.dramezo.stickynotepad.extra.ItemDragHandler
import com.dramezo.stickynotepad.interfaces.CheckedInterface
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.objects.GetTextSize
import com.dramezo.stickynotepad.systemUI.screen.AddListActivity
import com.vanniktech.emoji.EmojiPopup

class CheckedListAdapter(
     var checkedItemList: ArrayList<ListCheckedModel>,
     var currentTextSize: String,
     var saveType: SaveType,
     dragElevation: Float,
     private var checkedInterface: CheckedInterface,
     var binding: ActivityActionMainBinding,
     var addListActivity: AddListActivity
) : RecyclerView.Adapter<CheckedListAdapter.ViewData>() {

     /**
      * Built once per adapter and shared by all rows. touchHelper below takes it as its callback.
      */
     private val dragHandler = ItemDragHandler(dragElevation, this, binding)
     private val touchHelper = ItemTouchHelper(dragHandler)

     class ViewData(itemView: View) : RecyclerView.ViewHolder(itemView) {
          var handleView: ImageView = itemView.findViewById(R.id.o00O0O0)
          var checkBox: CheckBox = itemView.findViewById(R.id.o000000o)
          var iconView: ImageView = itemView.findViewById(R.id.o00OOO00)
          var editText: EditText = itemView.findViewById(R.id.o000oOoo)
     }

     @SuppressLint("ClickableViewAccessibility")
     override fun onBindViewHolder(holder: ViewData, position: Int) {
          holder.editText.setOnFocusChangeListener { _, hasFocus ->
               if (hasFocus) {
                    try {
                         // The popup is built when a row's text gains focus, so it targets the edit
                         // text the user is working in. A NullPointerException from the builder is
                         // ignored so the row still works.
                         addListActivity.setExtraEmojiPopup(EmojiPopup.Builder.fromRootView(holder.itemView).build(holder.editText))
                    } catch (_: NullPointerException) {
                    }
               }
          }
          // The model is looked up by holder.adapterPosition. The listeners below read the
          // position again when they fire, so they follow the row after it moves.
          val model = checkedItemList[holder.adapterPosition]
          holder.editText.setText(model.listBody)
          holder.checkBox.isChecked = model.isChecked
          // A checked item's text can't be edited. The checkbox listener keeps this in step when
          // the box is toggled.
          holder.editText.isEnabled = !model.isChecked
          // In DELETE mode the text can't take focus by touch and the checkbox can't be toggled.
          if (saveType == SaveType.DELETE){
               holder.editText.isFocusableInTouchMode = false
               holder.checkBox.isEnabled = false
          }

          // The size returned for currentTextSize is applied in sp, so it also scales with the
          // system font size setting.
          val textSizes = GetTextSize.getBodyFontSize(currentTextSize)
          holder.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizes)


          // If notepadPref is null, the safe calls give null, which is not equal to "DARK", so the
          // light colours in the last branch are used.
          if (addListActivity.notepadPref?.getThemeData()?.value == "DARK"){

               // In the dark theme, the FIRST background gets its own text, hint, icon and
               // checkbox colours. Any other background gets the same colours as the light theme.
               if (addListActivity.actionViewModel.backgroundData.value == ItemBG.FIRST){
                    holder.editText.setTextColor(ContextCompat.getColor(addListActivity, R.color.o00oO0o))
                    holder.editText.setHintTextColor(ContextCompat.getColor(addListActivity, R.color.OoooooO))
                    holder.iconView.imageTintList = ContextCompat.getColorStateList(addListActivity, R.color.o00oO0o)
                    holder.handleView.imageTintList = ContextCompat.getColorStateList(addListActivity, R.color.o00oO0o)

                    // ColorStateList uses the first state set that matches. A checked box gets the
                    // first colour, and -state_checked matches an unchecked box, which gets the
                    // second.
                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                    val colors = intArrayOf(
                         ContextCompat.getColor(addListActivity, R.color.OooO00o),
                         ContextCompat.getColor(addListActivity, R.color.o00oO0o))
                    holder.checkBox.buttonTintList = ColorStateList(states, colors)
               }else{
                    holder.editText.setTextColor(ContextCompat.getColor(addListActivity, R.color.OooOOoo))
                    holder.editText.setHintTextColor(ContextCompat.getColor(addListActivity, R.color.Oooo0o0))
                    holder.iconView.imageTintList = ContextCompat.getColorStateList(addListActivity, R.color.OooOOoo)
                    holder.handleView.imageTintList = ContextCompat.getColorStateList(addListActivity, R.color.OooOOoo)

                    val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                    val colors = intArrayOf(
                         ContextCompat.getColor(addListActivity, R.color.OooO00o),
                         ContextCompat.getColor(addListActivity, R.color.OooOOoo)
                    )
                    holder.checkBox.buttonTintList = ColorStateList(states, colors)
               }
          }else{
               holder.editText.setTextColor(ContextCompat.getColor(addListActivity, R.color.OooOOoo))
               holder.editText.setHintTextColor(ContextCompat.getColor(addListActivity, R.color.Oooo0o0))
               holder.iconView.imageTintList = ContextCompat.getColorStateList(addListActivity, R.color.OooOOoo)
               holder.handleView.imageTintList = ContextCompat.getColorStateList(addListActivity, R.color.OooOOoo)

               val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
               val colors = intArrayOf(
                    ContextCompat.getColor(addListActivity, R.color.OooO00o),
                    ContextCompat.getColor(addListActivity, R.color.OooOOoo))
               holder.checkBox.buttonTintList = ColorStateList(states, colors)

          }


          // Pressing Enter in a row's text is passed on as onItemSelected with the row's current
          // position.
          holder.editText.setOnEnterListener {
               // NO_POSITION means the holder has no adapter position, for example after its row
               // was removed or while layout is pending. The callback is skipped then.
               if (holder.adapterPosition != RecyclerView.NO_POSITION) checkedInterface.onItemSelected(holder.adapterPosition)
          }
          holder.editText.addTextChangedListener(object : TextWatcher {
               override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
               }

               override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

               // The text is trimmed before it is reported, so " milk " reaches onNameChanged as
               // "milk". requireNotNull throws IllegalArgumentException if s is null.
               override fun afterTextChanged(s: Editable?) {
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                         checkedInterface.onNameChanged(
                              holder.adapterPosition,
                              requireNotNull(s).trim().toString()
                         )
                    }
               }
          })

          // The remove icon asks CheckedInterface to remove the row, except in DELETE mode.
          holder.iconView.setOnClickListener {
               if (saveType != SaveType.DELETE){
                    if (holder.adapterPosition != RecyclerView.NO_POSITION) checkedInterface.remove(holder.adapterPosition)
               }
          }

          // The text is locked or unlocked before the interface hears of the change, which keeps
          // the same rule that binding sets.
          holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
               if (holder.adapterPosition != RecyclerView.NO_POSITION){
                    holder.editText.isEnabled = !isChecked
                    checkedInterface.onCheckChanged(holder.adapterPosition, isChecked)
               }
          }

          // In DELETE mode, returning true consumes the touch so no drag starts. Otherwise
          // pressing the handle starts a drag at once, with no long press, and returning false
          // lets the event go on to other handlers.
          holder.handleView.setOnTouchListener { _, event ->
               if (saveType == SaveType.DELETE){
                    return@setOnTouchListener true
               }
               if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    touchHelper.startDrag(holder)
               }
               return@setOnTouchListener false
          }
     }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewData {
          val inflater = LayoutInflater.from(parent.context)
          val view = inflater.inflate(R.layout.OooOOo0, parent, false)
          return ViewData(view)
     }

     override fun getItemCount() = checkedItemList.size

     /**
      * startDrag only works once the touch helper is attached to a RecyclerView. Attaching here
      * ties it to the list this adapter is set on.
      */
     override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
          touchHelper.attachToRecyclerView(recyclerView)
     }
}
