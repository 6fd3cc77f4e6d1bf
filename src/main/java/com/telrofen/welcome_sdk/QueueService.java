package com.telrofen.welcome_sdk;

import Aj.p_2;

import hl.Q_2;

import hm.f_2;
import hm.i_2;

public interface QueueService {

    @f_2("health")
    p_2<Q_2> validateClientId(@i_2("x-api-key") String apiKey, @i_2("api-version") String apiVersion);
}
