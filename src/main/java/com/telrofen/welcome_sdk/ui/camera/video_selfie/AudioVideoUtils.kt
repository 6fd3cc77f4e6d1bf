package com.telrofen.welcome_sdk.ui.camera.video_selfie

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.Observable
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.AppendTrack
import java.io.File
import java.io.FileOutputStream

object AudioVideoUtils {

    @JvmStatic
    fun isVideo(track: Track): Boolean = track.handler == "vide"

    @JvmStatic
    fun isSound(track: Track): Boolean = track.handler == "soun"

    /**
     * Joins the screen recording of the video selfie (its video) with the recorded audio, where there is any, into
     * the video selfie's file, and emits that file.
     */
    @JvmStatic
    fun concatVideos(repository: IncodeWelcomeRepository): Observable<File> = Observable.fromCallable {
        val movie = Movie()
        MovieCreator.build(repository.videoSelfieTempPath).tracks.filter(VideoTrackFilter).forEach(movie::addTrack)
        val audio = File(repository.vsAudioPath)
        if (audio.exists()) {
            val sound = MovieCreator.build(audio.path).tracks.filter(SegmentedAudioSoundFilter)
            if (sound.isNotEmpty()) movie.addTrack(AppendTrack(*sound.toTypedArray()))
        }
        val output = File(repository.videoSelfiePath)
        FileOutputStream(output).use { DefaultMp4Builder().build(movie).writeContainer(it.channel) }
        output
    }

    /** Deletes the recorded video selfie and its temporary part. */
    @JvmStatic
    fun clearFiles(repository: IncodeWelcomeRepository) {
        File(repository.videoSelfiePath).delete()
        File(repository.videoSelfieTempPath).delete()
    }
}
