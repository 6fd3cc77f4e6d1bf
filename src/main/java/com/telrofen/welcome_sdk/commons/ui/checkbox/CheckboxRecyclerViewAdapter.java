/*
 * Shows a list of text rows, each with a checkbox, and keeps each row's checked state in an array
 * indexed by position. Binding copies the text and the stored state into recycled holders. A tap
 * reports the view and position to the listener, then toggles the checkbox, whose change handler
 * writes the state back.
 */
package com.telrofen.welcome_sdk.commons.ui.checkbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrofen.welcome_sdk.R;

public class CheckboxRecyclerViewAdapter extends RecyclerView.Adapter {

  private final CheckboxRecyclerViewClickListener listener;
  private final String[] texts;
  /**
   * Same length as texts and kept outside the views, so a row's state survives view recycling.
   */
  private final boolean[] checkedRows;

  public CheckboxRecyclerViewAdapter(String[] texts, CheckboxRecyclerViewClickListener listener) {
    this.texts = texts;
    this.listener = listener;
    // Every row starts unchecked; each row's toggled state is kept in checkedRows.
    this.checkedRows = new boolean[texts.length];
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createHolder(parent);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createHolder is the only place holders are made.
    bindHolder((MyViewHolder) holder, position);
  }

  @Override
  public int getItemCount() {
    return texts.length;
  }

  private MyViewHolder createHolder(ViewGroup parent) {
    View layout =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.onboard_sdk_checkbox_list_item, parent, false);
    return new MyViewHolder(layout, listener);
  }

  private void bindHolder(final MyViewHolder holder, int position) {
    holder.text.setText(texts[position]);
    // Detach first: setChecked would otherwise fire the old handler while holder.position still
    // names the previous row, copying this row's state into that row's slot.
    holder.checkBox.setOnCheckedChangeListener(null);
    holder.checkBox.setChecked(checkedRows[position]);
    holder.checkBox.setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Reads holder.position when the event fires, so it uses the position assigned below.
            checkedRows[holder.position] = isChecked;
          }
        });
    holder.position = position;
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView text;
    public CheckBox checkBox;
    public int position;
    private final CheckboxRecyclerViewClickListener listener;

    public MyViewHolder(View view, CheckboxRecyclerViewClickListener listener) {
      super(view);
      text = view.findViewById(R.id.text);
      checkBox = view.findViewById(R.id.checkbox);
      this.listener = listener;
      view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // The listener runs before the toggle, so the checkbox still shows its pre-tap state.
      listener.onClick(view, position);
      checkBox.toggle();
    }
  }
}
