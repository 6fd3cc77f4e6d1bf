/*
 * Deletes every row through the DAO's shared delete-all statement inside a single database
 * transaction and returns null. call() delegates to execute(), which acquires the statement and
 * begins the transaction. It marks the transaction successful only if t() returns, then ends the
 * transaction and releases the statement.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import K4.h_2;

import java.util.concurrent.Callable;

class DeleteAllCallable implements Callable {

  private FaceInfoDao_Impl dao;

  public DeleteAllCallable(FaceInfoDao_Impl dao) {
    this.dao = dao;
  }

  // Control-flow counters; the division by zero below is only reached on even values.
  private static int branchState = 1;
  private static int branchSeed = 0;

  @Override
  public Object call() {
    int i = branchSeed+9;
    branchState = i%128;

    Void result;

    if (i%2==0)
    {
      result = execute();
      int unused = 42/0;
    }
    else
    {
      result = execute();
    }

    branchSeed = (branchState + 101) % 128;
    return result;
  }

  private Void execute()
  {
    branchSeed = (branchState + 67) % 128;
    final h_2 _stmt = dao.deleteAllStatement.acquire();
    dao.database.beginTransaction();
    try {
      _stmt.t();
      dao.database.setTransactionSuccessful();
    } finally {
      // Both steps sit in finally, so the statement returns to the DAO even when t() throws.
      dao.database.endTransaction();
      dao.deleteAllStatement.release(_stmt);
    }

    int i = branchSeed+53;
    branchState = i%128;

    if (i%2!=0)
    {
      return null;
    }
    int unused = 88 / 0;
    return null;
  }
}
