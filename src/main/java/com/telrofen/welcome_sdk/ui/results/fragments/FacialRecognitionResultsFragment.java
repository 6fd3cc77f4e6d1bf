/*
 * Shows the result of a face comparison: the overall score, a status icon and colour, a match or
 * mismatch label, and the two compared image files. newInstance writes the files and results
 * straight into fields, and onCreateView reads them once to fill the view binding. The score,
 * label and both images are filled only when a combined score and status exist. The existing-user
 * answer is published whenever results are present. If results is null, the inflated layout is
 * returned unchanged.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import request.ImageLoadListener;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.n_2;

import com.bumptech.glide.a_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentFacialRecognitionBinding;

import resources.DrawableResources;
import resources.StringResources;

import java.io.File;

import color.ColorHelper;

import target.ImageTarget;

import transition.TransitionOptions;

import pair.ImageFilePair;

public class FacialRecognitionResultsFragment extends n_2 {
    private File primaryFile;
    private File secondaryFile;
    private FacialRecognitionResults results;

    /**
     * Assigns the fields directly on a new instance with no checks. Any of the three arguments may
     * be null, and a null results makes onCreateView return the bare layout.
     */
    public static FacialRecognitionResultsFragment newInstance(File primary,
                                                               File secondary,
                                                               FacialRecognitionResults results) {
        FacialRecognitionResultsFragment fragment = new FacialRecognitionResultsFragment();
        fragment.primaryFile = primary;
        fragment.secondaryFile = secondary;
        fragment.results = results;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardSdkResultsFragmentFacialRecognitionBinding binding =
                OnboardSdkResultsFragmentFacialRecognitionBinding.inflate(inflater, container);
        if (results != null) {
            // The icon, colour, score, label and images all depend on the combined score and
            // status. Without them, only the existing-user answer below is set.
            if (results.getOverallScoreAndResultStatus() != null) {
                binding.resultIcon.setImageResource(results.getOverallStatusIconResId());
                binding.scoreText.setTextColor(ColorHelper.getColor(inflater.getContext(), results.getOverallStatusColorResId()));
                binding.scoreText.setText(results.getOverallScore());
                binding.statusText.setText(results.getOverallStatusIsPositive() ?
                        StringResources.onboard_sdk_facial_recognition_match
                        : StringResources.onboard_sdk_facial_recognition_mismatch);

                // Load images into ImageViews
                a_2.c(getContext())
                        .e(this)
                        .l(primaryFile)
                        .applyDefaultOptions()
                        .transition(TransitionOptions.transition)
                        .placeholder(DrawableResources.onboard_sdk_placeholder_face)
                        .into(binding.primaryImage);

                // Only the second image gets a listener, so the shared loading placeholder is
                // hidden when that image is ready. The first image relies on its own face
                // placeholder instead.
                a_2.c(getContext())
                        .e(this)
                        .l(secondaryFile)
                        .applyDefaultOptions()
                        .transition(TransitionOptions.transition)
                        .listener(new ImageLoadListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                // Only returns false here, so a failed second image leaves the
                                // loading placeholder visible.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // INVISIBLE, unlike GONE, keeps the placeholder's layout space, so
                                // the surrounding views do not shift when it disappears.
                                binding.loadingPlaceholder.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        })
                        .into(binding.secondaryImage);
            }

            // New users map to the no string with OK, and existing users to the yes string with
            // FAIL. For example, isExistingUser true gives isNewUser false, so resultText is the
            // yes string and status is FAIL.
            boolean isNewUser = !results.isExistingUser();
            String resultText = getString(isNewUser ?
                    StringResources.onboard_sdk_results_no
                    : StringResources.onboard_sdk_results_yes);
            ResultsStatus status = isNewUser ? ResultsStatus.OK : ResultsStatus.FAIL;
            // Publishes the text and the status together as a single value on the binding's
            // resultLiveData.
            binding.resultLiveData.setValue(new ImageFilePair(resultText, status));
        }
        return binding.getRoot();
    }
}
