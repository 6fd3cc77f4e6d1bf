package com.telrofen.welcome_sdk.data.local.db.dao;

import Aj.a_2;

import com.telrofen.welcome_sdk.data.TemplateModel;

import java.util.List;

/**
 * Reads return models directly, while insert and deleteAll return a_2.
 */
public interface TemplateModelDao {

    List<TemplateModel> getAll();

    a_2 insert(TemplateModel person);

    TemplateModel getTemplate();

    a_2 deleteAll();

}
