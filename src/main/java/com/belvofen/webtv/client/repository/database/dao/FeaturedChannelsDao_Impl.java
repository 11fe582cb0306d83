/*
 * Stores and reads per-profile channel records in the featured_channels table through Room,
 * wrapping each database call in a Sentry child span when a parent span is active. Writes (insert,
 * delete, clear) run synchronously inside a transaction. Reads either return one row at once or
 * produce RxJava Flowables that re-run their query whenever featured_channels changes. Every row
 * read maps the same seven columns to TvChannelEntity, turning NULL timestamps into null Longs and
 * the stored integer aspect ratio into an AspectRatio through Converters. The insertion adapter
 * and the two shared delete statements are built once in the constructor and reused by later
 * calls.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.Converters;
import com.belvofen.webtv.client.repository.database.entity.AspectRatio;
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FeaturedChannelsDao_Impl implements FeaturedChannelsDao {
  /**
   * Database that every statement, transaction and Flowable in this class runs against; the
   * synchronous methods begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper that binds the seven TvChannelEntity fields into the INSERT OR REPLACE
   * statement built below.
   */
  private final EntityInsertionAdapter<TvChannelEntity> __insertionAdapterOfTvChannelEntity;

  /**
   * Shared compiled statement for deleting by channel id. It is acquired and released around each
   * delete call so the compiled SQL can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared compiled statement that empties the whole table. It is acquired and released around
   * each clear call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the insert adapter and the two shared statements up front. Their SQL is created lazily
   * by Room when first needed, so construction itself runs no query.
   */
  public FeaturedChannelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvChannelEntity = new EntityInsertionAdapter<TvChannelEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that collides on a unique or primary key overwrite the stored row
        // rather than fail the insert. The column order here fixes the placeholder indices 1 to 7
        // used in bind.
        return "INSERT OR REPLACE INTO `featured_channels` (`channelId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToMostWatched`,`aspectRatio`,`watchedTime`) VALUES (?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 7 in the column order of the INSERT above. Reordering either side
      // without the other would write values into the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, TvChannelEntity value) {
        stmt.bindString(1, value.getChannelId());
        stmt.bindLong(2, value.getProfileId());
        // The three timestamps are nullable Longs. For example, a channel with a favorite time but
        // no recent or most-watched time binds ?3 as a long and ?4 and ?5 as SQL NULL, which the
        // count queries later treat as "not in that list".
        if (value.getTimeAddedToFavorite() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTimeAddedToFavorite());
        }
        if (value.getTimeAddedToRecent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getTimeAddedToRecent());
        }
        if (value.getTimeAddedToMostWatched() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToMostWatched());
        }
        // The aspect ratio is stored as an integer produced by Converters.toInt. The reads reverse
        // it with Converters.toAspectRatio, so the two conversions must stay in step.
        stmt.bindLong(6, Converters.toInt(value.getAspectRatio()));
        stmt.bindLong(7, value.getWatchedTime());
      }
    };
    // Removes matching rows for the given channel id regardless of profileId.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_channels WHERE channelId=?";
        return _query;
      }
    };
    // Removes every row for every profile.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_channels";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces all given channels in one transaction, so either all of them are written
   * or none are. Example: insert(a, b) where binding b throws leaves a rolled back too, because
   * setTransactionSuccessful is never reached.
   */
  @Override
  public void insert(final TvChannelEntity... channels) {
    // A database span is started only when a Sentry span is already active on this thread;
    // otherwise _ssDBSpan stays null and every span call below is skipped.
    ISpan _ssSpan = Sentry.getSpan();
    final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
    // Room check that fails if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per array element. An empty array commits an empty transaction and
      // writes nothing.
      __insertionAdapterOfTvChannelEntity.insert(channels);
      __db.setTransactionSuccessful();
      if (_ssDBSpan != null) {
        _ssDBSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception _ssException) {
      if (_ssDBSpan != null) {
        _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _ssDBSpan.setThrowable(_ssException);
      }
      throw _ssException;
    } finally {
      // Ending a transaction that was not marked successful rolls it back. The span is finished
      // here so that it closes on both the success path and the failure path.
      __db.endTransaction();
      if (_ssDBSpan != null) {
        _ssDBSpan.finish();
      }
    }
  }

  /**
   * Deletes rows whose channelId matches, across every profile, inside its own transaction.
   */
  @Override
  public void delete(final String channelId) {
    ISpan _ssSpan = Sentry.getSpan();
    final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement, which may be in use by another thread. The matching release
    // in the finally block makes it available again; skipping that release would leave later
    // deletes building a fresh statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts. Binding does not touch the database, so the
    // transaction only spans the actual execution.
    _stmt.bindString(_argIndex, channelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_ssDBSpan != null) {
        _ssDBSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception _ssException) {
      if (_ssDBSpan != null) {
        _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _ssDBSpan.setThrowable(_ssException);
      }
      throw _ssException;
    } finally {
      __db.endTransaction();
      if (_ssDBSpan != null) {
        _ssDBSpan.finish();
      }
      // Released after endTransaction so the statement is not reused while this call still owns
      // it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes all rows in featured_channels for every profile, with the same transaction, span and
   * statement handling as delete but with no arguments to bind.
   */
  @Override
  public void clear() {
    ISpan _ssSpan = Sentry.getSpan();
    final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_ssDBSpan != null) {
        _ssDBSpan.setStatus(SpanStatus.OK);
      }
    } catch (Exception _ssException) {
      if (_ssDBSpan != null) {
        _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
        _ssDBSpan.setThrowable(_ssException);
      }
      throw _ssException;
    } finally {
      __db.endTransaction();
      if (_ssDBSpan != null) {
        _ssDBSpan.finish();
      }
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Emits the list of rows for a channel id across all profiles, re-querying whenever
   * featured_channels is invalidated. An id with no rows emits an empty list rather than nothing.
   */
  @Override
  public Flowable<List<TvChannelEntity>> get(final String channelId) {
    final String _sql = "SELECT * FROM featured_channels WHERE channelId=?";
    // Takes a pooled query object sized for one argument. It must stay bound for the Flowable's
    // whole life, so it is released in finalize rather than after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, channelId);
    // The false flag runs the callable outside a transaction. The table array names
    // featured_channels as the table whose changes trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<List<TvChannelEntity>>() {
      @Override
      public List<TvChannelEntity> call() throws Exception {
        ISpan _ssSpan = Sentry.getSpan();
        final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
        // The query runs on whatever thread the Flowable subscribes on. There is no
        // assertNotSuspendingTransaction check on this path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<TvChannelEntity> _result;
        try {
          try {
            // Columns are looked up by name, so the result does not depend on the column order of
            // SELECT *. A renamed or missing column throws here before any row is read.
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
            final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
            final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
            // The list is presized to the row count. For example, a channel saved under two
            // profiles yields a two-element list.
            _result = new ArrayList<TvChannelEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvChannelEntity _item;
              final String _tmpChannelId;
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
              final long _tmpProfileId;
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
              final Long _tmpTimeAddedToFavorite;
              // isNull is checked first because getLong would return 0 for NULL, which would make
              // an unset timestamp look like a real value.
              if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                _tmpTimeAddedToFavorite = null;
              } else {
                _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
              }
              final Long _tmpTimeAddedToRecent;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                _tmpTimeAddedToRecent = null;
              } else {
                _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
              }
              final Long _tmpTimeAddedToMostWatched;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
                _tmpTimeAddedToMostWatched = null;
              } else {
                _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
              }
              final AspectRatio _tmpAspectRatio;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
              // An integer that Converters cannot map back to an AspectRatio yields null. That
              // case is rejected with an IllegalStateException, which aborts the whole emission
              // rather than skipping the row.
              final AspectRatio _tmp_1 = Converters.toAspectRatio(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
              } else {
                _tmpAspectRatio = _tmp_1;
              }
              final long _tmpWatchedTime;
              _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
              _item = new TvChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostWatched,_tmpAspectRatio,_tmpWatchedTime);
              _result.add(_item);
            }
          } catch (Exception _ssException) {
            if (_ssDBSpan != null) {
              _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _ssDBSpan.setThrowable(_ssException);
            }
            throw _ssException;
          }
        } catch (Throwable _ssThrowable) {
          _cursor.close();
          if (_ssDBSpan != null) {
            _ssDBSpan.finish();
          }
          throw _ssThrowable;
        }
        // On success the cursor is closed before returning, and the span is finished with status
        // OK.
        _cursor.close();
        if (_ssDBSpan != null) {
          _ssDBSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      // Returns the pooled query object once the callable is garbage collected, because the
      // Flowable may run the same bound statement many times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one channel for one profile. It returns the first matching row, or null
   * when none exists, and does not observe later changes.
   */
  @Override
  public TvChannelEntity getSingle(final String channelId, final long profileId) {
    ISpan _ssSpan = Sentry.getSpan();
    final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
    final String _sql = "SELECT * FROM featured_channels WHERE channelId=? AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    // Unlike the Flowable reads, this runs immediately on the calling thread, after the
    // suspending-transaction check above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final TvChannelEntity _result;
    try {
      try {
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
        final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
        final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
        final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
        final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
        // Only the first row is mapped. If several rows share this channelId and profileId, the
        // rest are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpChannelId;
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
          final long _tmpProfileId;
          _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
          final Long _tmpTimeAddedToFavorite;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
            _tmpTimeAddedToFavorite = null;
          } else {
            _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
          }
          final Long _tmpTimeAddedToRecent;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
            _tmpTimeAddedToRecent = null;
          } else {
            _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
          }
          final Long _tmpTimeAddedToMostWatched;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
            _tmpTimeAddedToMostWatched = null;
          } else {
            _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
          }
          final AspectRatio _tmpAspectRatio;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
          final AspectRatio _tmp_1 = Converters.toAspectRatio(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
          } else {
            _tmpAspectRatio = _tmp_1;
          }
          final long _tmpWatchedTime;
          _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
          _result = new TvChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostWatched,_tmpAspectRatio,_tmpWatchedTime);
        } else {
          // No matching row is not an error: the method returns null and the span still finishes
          // with OK.
          _result = null;
        }
      } catch (Exception _ssException) {
        if (_ssDBSpan != null) {
          _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
          _ssDBSpan.setThrowable(_ssException);
        }
        throw _ssException;
      }
    } catch (Throwable _ssThrowable) {
      _cursor.close();
      if (_ssDBSpan != null) {
        _ssDBSpan.finish();
      }
      _statement.release();
      throw _ssThrowable;
    }
    _cursor.close();
    if (_ssDBSpan != null) {
      _ssDBSpan.finish(SpanStatus.OK);
    }
    // The statement is released here, on the success path, only after the cursor is closed.
    _statement.release();
    return _result;
  }

  /**
   * Emits every row saved under one profile, re-emitting on any change to featured_channels even
   * if the change affects another profile.
   */
  @Override
  public Flowable<List<TvChannelEntity>> all(final long profileId) {
    // Filters by profile only, so the list mixes favorite, recent and most-watched entries.
    // Callers tell them apart by which timestamps are non-null.
    final String _sql = "SELECT * FROM featured_channels WHERE profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<List<TvChannelEntity>>() {
      @Override
      public List<TvChannelEntity> call() throws Exception {
        ISpan _ssSpan = Sentry.getSpan();
        final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<TvChannelEntity> _result;
        try {
          try {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToMostWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostWatched");
            final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
            final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTime");
            _result = new ArrayList<TvChannelEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvChannelEntity _item;
              final String _tmpChannelId;
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
              final long _tmpProfileId;
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
              final Long _tmpTimeAddedToFavorite;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToFavorite)) {
                _tmpTimeAddedToFavorite = null;
              } else {
                _tmpTimeAddedToFavorite = _cursor.getLong(_cursorIndexOfTimeAddedToFavorite);
              }
              final Long _tmpTimeAddedToRecent;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToRecent)) {
                _tmpTimeAddedToRecent = null;
              } else {
                _tmpTimeAddedToRecent = _cursor.getLong(_cursorIndexOfTimeAddedToRecent);
              }
              final Long _tmpTimeAddedToMostWatched;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToMostWatched)) {
                _tmpTimeAddedToMostWatched = null;
              } else {
                _tmpTimeAddedToMostWatched = _cursor.getLong(_cursorIndexOfTimeAddedToMostWatched);
              }
              final AspectRatio _tmpAspectRatio;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
              final AspectRatio _tmp_1 = Converters.toAspectRatio(_tmp);
              if (_tmp_1 == null) {
                throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
              } else {
                _tmpAspectRatio = _tmp_1;
              }
              final long _tmpWatchedTime;
              _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
              _item = new TvChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostWatched,_tmpAspectRatio,_tmpWatchedTime);
              _result.add(_item);
            }
          } catch (Exception _ssException) {
            if (_ssDBSpan != null) {
              _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _ssDBSpan.setThrowable(_ssException);
            }
            throw _ssException;
          }
        } catch (Throwable _ssThrowable) {
          _cursor.close();
          if (_ssDBSpan != null) {
            _ssDBSpan.finish();
          }
          throw _ssThrowable;
        }
        _cursor.close();
        if (_ssDBSpan != null) {
          _ssDBSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits how many of a profile's rows have a recent timestamp. For example, a profile with three
   * rows, two with timeAddedToRecent set, emits 2, and emits again after any write to
   * featured_channels.
   */
  @Override
  public Flowable<Integer> getRecentCount(final long profileId) {
    final String _sql = "SELECT COUNT(*) FROM featured_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _ssSpan = Sentry.getSpan();
        final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Integer _result;
        try {
          try {
            // COUNT(*) returns one row even when nothing matches. The 0 fallback only applies if
            // the cursor has no row at all.
            if (_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              // Boxed as an Integer so the Flowable never receives null.
              _result = 0;
            }
          } catch (Exception _ssException) {
            if (_ssDBSpan != null) {
              _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _ssDBSpan.setThrowable(_ssException);
            }
            throw _ssException;
          }
        } catch (Throwable _ssThrowable) {
          _cursor.close();
          if (_ssDBSpan != null) {
            _ssDBSpan.finish();
          }
          throw _ssThrowable;
        }
        _cursor.close();
        if (_ssDBSpan != null) {
          _ssDBSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same counting pattern as getRecentCount, but it counts rows of the profile whose
   * timeAddedToMostWatched is not NULL.
   */
  @Override
  public Flowable<Integer> getMostWatchedCount(final long profileId) {
    final String _sql = "SELECT COUNT(*) FROM featured_channels WHERE timeAddedToMostWatched IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _ssSpan = Sentry.getSpan();
        final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Integer _result;
        try {
          try {
            if (_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
          } catch (Exception _ssException) {
            if (_ssDBSpan != null) {
              _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _ssDBSpan.setThrowable(_ssException);
            }
            throw _ssException;
          }
        } catch (Throwable _ssThrowable) {
          _cursor.close();
          if (_ssDBSpan != null) {
            _ssDBSpan.finish();
          }
          throw _ssThrowable;
        }
        _cursor.close();
        if (_ssDBSpan != null) {
          _ssDBSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same counting pattern again, counting rows of the profile whose timeAddedToFavorite is not
   * NULL, so a row can add to more than one of the three counts.
   */
  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    final String _sql = "SELECT COUNT(*) FROM featured_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_channels"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _ssSpan = Sentry.getSpan();
        final ISpan _ssDBSpan = _ssSpan != null ? _ssSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedChannelsDao") : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Integer _result;
        try {
          try {
            if (_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
          } catch (Exception _ssException) {
            if (_ssDBSpan != null) {
              _ssDBSpan.setStatus(SpanStatus.INTERNAL_ERROR);
              _ssDBSpan.setThrowable(_ssException);
            }
            throw _ssException;
          }
        } catch (Throwable _ssThrowable) {
          _cursor.close();
          if (_ssDBSpan != null) {
            _ssDBSpan.finish();
          }
          throw _ssThrowable;
        }
        _cursor.close();
        if (_ssDBSpan != null) {
          _ssDBSpan.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so this DAO reports no converter classes to Room. The Converters
   * methods used above are called statically rather than through a supplied instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
