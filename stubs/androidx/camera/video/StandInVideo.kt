/*
 * Part of the CameraX stand-in (androidx.camera:camera-video is not served): the video its
 * recordings write. The stand-in camera films a light disc crossing a dark field, 64 x 48 pixels at
 * FRAME_RATE frames a second, stored as H.264 without compression (each frame one IDR picture of
 * I_PCM macroblocks, a form every H.264 decoder reads) in an MP4 file that mp4parser builds.
 */
package androidx.camera.video

import org.mp4parser.boxes.sampleentry.VisualSampleEntry
import org.mp4parser.muxer.MemoryDataSourceImpl
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.tracks.h264.H264TrackImpl
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

internal object StandInVideo {
    const val FRAME_RATE = 10

    private const val WIDTH_IN_MACROBLOCKS = 4
    private const val HEIGHT_IN_MACROBLOCKS = 3
    private const val WIDTH = WIDTH_IN_MACROBLOCKS * 16
    private const val HEIGHT = HEIGHT_IN_MACROBLOCKS * 16
    private const val DISC_RADIUS = 12
    private const val I_PCM = 25

    fun write(file: File, frames: Int) {
        val stream = ByteArrayOutputStream()
        stream.writeNalUnit(0x67, sequenceParameterSet())
        stream.writeNalUnit(0x68, pictureParameterSet())
        repeat(frames) { stream.writeNalUnit(0x65, slice(it)) }
        val track = H264TrackImpl(MemoryDataSourceImpl(stream.toByteArray()), "eng", FRAME_RATE * 1000L, 1000)
        // mp4parser fills in the sample entry's size before it has read the sequence parameter set.
        (track.sampleEntries.single() as VisualSampleEntry).apply {
            width = WIDTH
            height = HEIGHT
        }
        FileOutputStream(file).use { DefaultMp4Builder().build(Movie(listOf(track))).writeContainer(it.channel) }
    }

    /**
     * Baseline profile, level 1.3 (whose bit rate the uncompressed frames keep under), no reference
     * frames, picture order by count, no VUI.
     */
    private fun sequenceParameterSet() = BitWriter().apply {
        bits(66, 8) // profile_idc
        bits(0, 8) // constraint flags
        bits(13, 8) // level_idc
        ue(0) // seq_parameter_set_id
        ue(0) // log2_max_frame_num_minus4
        ue(0) // pic_order_cnt_type
        ue(0) // log2_max_pic_order_cnt_lsb_minus4
        ue(0) // max_num_ref_frames
        bits(0, 1) // gaps_in_frame_num_value_allowed_flag
        ue(WIDTH_IN_MACROBLOCKS - 1)
        ue(HEIGHT_IN_MACROBLOCKS - 1)
        bits(1, 1) // frame_mbs_only_flag
        bits(0, 3) // direct_8x8_inference, frame_cropping, vui_parameters_present
    }.trailingBytes()

    private fun pictureParameterSet() = BitWriter().apply {
        ue(0) // pic_parameter_set_id
        ue(0) // seq_parameter_set_id
        bits(0, 2) // entropy_coding_mode (CAVLC), bottom_field_pic_order_in_frame_present
        ue(0) // num_slice_groups_minus1
        ue(0) // num_ref_idx_l0_default_active_minus1
        ue(0) // num_ref_idx_l1_default_active_minus1
        bits(0, 3) // weighted_pred_flag, weighted_bipred_idc
        ue(0) // pic_init_qp_minus26 (se)
        ue(0) // pic_init_qs_minus26 (se)
        ue(0) // chroma_qp_index_offset (se)
        bits(0, 3) // deblocking_filter_control_present, constrained_intra_pred, redundant_pic_cnt_present
    }.trailingBytes()

    /**
     * One I slice of the whole picture; consecutive IDR pictures differ in their idr_pic_id and
     * picture order count, so that each is a frame of its own (mp4parser tells them apart by the
     * latter).
     */
    private fun slice(frame: Int) = BitWriter().apply {
        ue(0) // first_mb_in_slice
        ue(7) // slice_type: I, all slices
        ue(0) // pic_parameter_set_id
        bits(0, 4) // frame_num
        ue(frame % 2) // idr_pic_id
        bits(frame % 2, 4) // pic_order_cnt_lsb
        bits(0, 2) // no_output_of_prior_pics_flag, long_term_reference_flag
        ue(0) // slice_qp_delta (se)
        val discX = DISC_RADIUS + frame * 2 % (WIDTH - 2 * DISC_RADIUS)
        for (row in 0 until HEIGHT_IN_MACROBLOCKS) for (column in 0 until WIDTH_IN_MACROBLOCKS) {
            ue(I_PCM) // mb_type
            align() // pcm_alignment_zero_bits
            for (y in 0 until 16) for (x in 0 until 16) {
                val dx = column * 16 + x - discX
                val dy = row * 16 + y - HEIGHT / 2
                bits(if (dx * dx + dy * dy <= DISC_RADIUS * DISC_RADIUS) 200 else 60, 8)
            }
            repeat(2 * 64) { bits(128, 8) } // Cb and Cr: no colour
        }
    }.trailingBytes()

    /**
     * Writes a NAL unit in Annex B form: start code, header, and the payload with an emulation
     * prevention byte wherever two zero bytes would be followed by one of 0 to 3.
     */
    private fun ByteArrayOutputStream.writeNalUnit(header: Int, payload: ByteArray) {
        write(byteArrayOf(0, 0, 0, 1, header.toByte()))
        var zeros = 0
        for (byte in payload) {
            val value = byte.toInt() and 0xff
            if (zeros == 2 && value <= 3) {
                write(3)
                zeros = 0
            }
            write(value)
            zeros = if (value == 0) zeros + 1 else 0
        }
    }

    private class BitWriter {
        private val bytes = ByteArrayOutputStream()
        private var current = 0
        private var count = 0

        fun bits(value: Int, length: Int) {
            for (i in length - 1 downTo 0) {
                current = current shl 1 or (value shr i and 1)
                if (++count == 8) {
                    bytes.write(current)
                    current = 0
                    count = 0
                }
            }
        }

        /**
         * Exp-Golomb code of an unsigned value; ue(0) is also se(0).
         */
        fun ue(value: Int) {
            val length = 32 - Integer.numberOfLeadingZeros(value + 1)
            bits(0, length - 1)
            bits(value + 1, length)
        }

        fun align() {
            while (count != 0) bits(0, 1)
        }

        fun trailingBytes(): ByteArray {
            bits(1, 1)
            align()
            return bytes.toByteArray()
        }
    }
}
