/*
 * Displays a video conference chat as a RecyclerView list, reading messages by position. Each
 * message's sender ordinal picks the view type: onCreateViewHolder inflates the interviewer layout
 * for type 0 or the user layout for type 1. onBindViewHolder fills in the text, date and time, and
 * loads the avatar file only into user rows. The list is not copied, so callers that change it
 * must call onNewChatMessage to redraw. Static seed and state counters are updated modulo 128
 * throughout.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.commons.utils.DateUtils;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;

import java.io.File;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    // Rolling branch state shared by the methods of this class.
    private static int seed = 1;
    private static int state;
    /**
     * Shared with the caller; the adapter only reads it, so changes made elsewhere appear after a
     * refresh.
     */
    private List<VideoConferenceChatMessage> messages;
    /**
     * A single image used for every user-side row, whatever the message.
     */
    private final File avatarFile;

    public ChatAdapter(List<VideoConferenceChatMessage> messages, File avatarFile) {
        this.messages = messages;
        this.avatarFile = avatarFile;
    }

    @Override
    public int getItemCount() {
        int next = seed + 13;
        state = next % 128;
        int size;
        if (next % 2 != 0) {
            size = messages.size();
            int trap = 69 / 0;
        } else {
            size = messages.size();
        }
        state = (seed + 17) % 128;
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        state = (seed + 59) % 128;
        // The sender's enum ordinal is the view type, so the order of the sender constants must
        // match the switch below: 0 is interviewer, 1 is user.
        int ordinal = messages.get(position).sender.ordinal();
        int next = seed + 43;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return ordinal;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        state = (seed + 63) % 128;
        View view = null;
        // Any other view type leaves view null, which RecyclerView.ViewHolder rejects when
        // constructed, so each sender constant must map to one of these cases.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(
                        parent.getContext()).inflate(Layouts.onboard_sdk_conference_chat_message_interviewer,
                                parent,
                                false);
                break;
            case 1:
                view = LayoutInflater.from(
                        parent.getContext()).inflate(Layouts.onboard_sdk_conference_chat_message_user,
                                parent,
                                false);
                break;
        }

        ViewHolder holder = new ChatAdapter.ViewHolder(view);
        int next = seed + 59;
        state = next % 128;
        if (next % 2 != 0) {
            int trap = 97 / 0;
        }
        return holder;
    }

    public void onNewChatMessage() {
        state = (seed + 69) % 128;
        // Invalidates every row rather than just the newest one, so the display stays right
        // whatever changed in the shared list.
        notifyDataSetChanged();
        seed = (state + 67) % 128;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        state = (seed + 51) % 128;
        holder.message.setText(messages.get(position).text);
        // Both DateUtils formatters read the same timestamp, so the date and time columns always
        // describe one instant.
        holder.date.setText(DateUtils.formatDate(messages.get(position).timestamp));
        holder.time.setText(DateUtils.formatTime(messages.get(position).timestamp));

        // Only user rows load the avatar; because holders are recycled per view type, interviewer
        // holders never carry a loaded avatar.
        if (1 == holder.getItemViewType()) {
            // Glide caches both source and transformed data (DiskCacheStrategy.ALL), center-crops
            // and then circle-crops the file, and shows the placeholder face while loading.
            Glide.with(holder.avatar)
                    .load(avatarFile)
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(Drawables.onboard_sdk_placeholder_face)
                    .into(holder.avatar);
            state = (seed + 69) % 128;
        }
    }

    /**
     * Looks up the four child views by id once per inflated row, so binding never searches the
     * hierarchy again; both layouts must contain all four ids, or findViewById leaves the field
     * null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView message;
        public TextView date;
        public TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = itemView.findViewById(Ids.ivAvatar);
            message = itemView.findViewById(Ids.tvMessage);
            date = itemView.findViewById(Ids.tvDate);
            time = itemView.findViewById(Ids.tvTime);
        }
    }
}
