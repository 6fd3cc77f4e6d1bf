/*
 * Declares Room queries for the template_model table; reads run on the calling thread.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;

import com.telrofen.welcome_sdk.data.TemplateModel;

import java.util.List;

/**
 * Reads return models directly, while insert and deleteAll return Completable.
 */
@Dao
public interface TemplateModelDao {

    @Query("SELECT * FROM template_model")
    List<TemplateModel> getAll();

    @Insert
    Completable insert(TemplateModel person);

    /**
     * Without ORDER BY, LIMIT 1 yields whichever row the database returns first; Room gives null
     * for an empty table.
     */
    @Query("SELECT * FROM template_model LIMIT 1")
    TemplateModel getTemplate();

    @Query("DELETE FROM template_model")
    Completable deleteAll();

}
