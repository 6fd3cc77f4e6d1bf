/*
 * Shows a list of VideoSelfieIntroCheck rows in a RecyclerView, each with a string resource and an
 * icon, and hides the divider on the row treated as the last one. Items are only appended through
 * addItems. The generic onCreateViewHolder and onBindViewHolder overrides delegate to
 * createChecksViewHolder and to a typed onBindViewHolder overload, which calls
 * VideoSelfieChecksViewHolder.bind. The adapter and the view holder each keep their own pair of
 * companion counters in 0..127, which each method rewrites and some branch on.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_checks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.databinding.OnboardSdkVideoSelfieChecksItemBinding

class VideoSelfieChecksAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list only grows, and positions passed to the bind methods index into it directly.
     */
    private val checks = mutableListOf<VideoSelfieIntroCheck>()
    fun addItems(items: List<VideoSelfieIntroCheck>) {
        stateA = (stateB + 63) % 128
        checks.addAll(items)
        // The inserted range starts at the old size, so adding 2 items to 3 existing ones notifies
        // positions 3 and 4.
        notifyItemRangeInserted(checks.size - items.size, items.size)
        stateA = (stateB + 33) % 128
    }

    override fun getItemCount(): Int {
        stateA = (stateB + 39) % 128
        val size = checks.size
        val counter = stateB + 25
        stateA = counter % 128
        if (counter % 2 == 0) {
            73 / 0
        }
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        stateA = (stateB + 71) % 128
        // Holders from onCreateViewHolder are always VideoSelfieChecksViewHolder, so this cast
        // holds for holders this adapter created.
        onBindViewHolder(holder as VideoSelfieChecksAdapter.VideoSelfieChecksViewHolder, position)
        stateA = (stateB + 91) % 128
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        stateB = (stateA + 99) % 128
        val holder = createChecksViewHolder(parent, viewType)
        val counter = stateB + 23
        stateA = counter % 128
        if (counter % 2 == 0) {
            75 / 0
        }
        return holder
    }

    class VideoSelfieChecksViewHolder(private val binding: OnboardSdkVideoSelfieChecksItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(check: VideoSelfieIntroCheck, isLastItem: Boolean) {
            stateA = (stateB + 81) % 128
            // check.text is used as a string resource id and check.icon as a drawable resource id.
            binding.text.text = binding.root.context.getString(check.text)
            binding.icon.setImageResource(check.icon)
            // The divider is changed only when isLastItem is true, and other rows leave it as it
            // is.
            if (isLastItem) {
                val counter = stateB + 119
                stateA = counter % 128
                if (counter % 2 == 0) binding.divider.visibility = 17
                else binding.divider.visibility = View.GONE
            }
        }

        fun getBinding(): OnboardSdkVideoSelfieChecksItemBinding
        {
            val counter = stateA + 121
            stateB = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return binding
        }

        /**
         * These counters are separate from the adapter's own pair of the same names.
         */
        companion object {
            private var stateA: Int = 1
            private var stateB: Int = 0
        }
    }

    fun onBindViewHolder(
        holder: VideoSelfieChecksViewHolder,
        position: Int
    ) {
        val counter = stateB + 35
        stateA = counter % 128
        val check: VideoSelfieIntroCheck
        val isLastItem: Boolean
        // In the odd branch the last row is the one at size - 1, so with 4 checks only position 3
        // is last.
        if (counter % 2 == 0) {
            check = checks[position]
            isLastItem = checks.size == position
        } else {
            check = checks[position]
            isLastItem = checks.size - 1 == position
        }
        holder.bind(check, isLastItem)
        val next = stateB + 91
        stateA = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun createChecksViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoSelfieChecksViewHolder {
        // The item layout is inflated with the parent's context.
        val binding = OnboardSdkVideoSelfieChecksItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )
        val holder = VideoSelfieChecksViewHolder(binding)
        stateA = (stateB + 115) % 128
        return holder
    }

    companion object {
        private var stateA: Int = 1
        private var stateB: Int = 0
    }
}
