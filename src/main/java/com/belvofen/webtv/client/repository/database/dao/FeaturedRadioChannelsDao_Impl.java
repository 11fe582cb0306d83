/*
 * Stores and reads per-profile radio channel records in the featured_radio_channels table through
 * Room, mapping each row to a RadioChannelEntity with three nullable timestamps and a
 * listened-time value. Writes (insert, delete, clear) run synchronously inside a database
 * transaction, and the two deletes reuse shared statements that are acquired before and released
 * after each call. Reads either return one row directly or return Flowables that RxRoom re-queries
 * whenever the table changes, so their bound queries must stay alive until the callable is
 * finalized. Every database operation opens a Sentry child span under the current span, if there
 * is one, marking it OK on success or INTERNAL_ERROR with the exception on failure.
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

import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedRadioChannelsDao_Impl implements FeaturedRadioChannelsDao {
  // Database shared by every statement and query here; its transaction and invalidation tracking
  // drive both the writes and the Flowable re-queries.
  private final RoomDatabase __db;

  // Holds one compiled insert statement, reused by each insert call instead of being recompiled.
  private final EntityInsertionAdapter<RadioChannelEntity> __insertionAdapterOfRadioChannelEntity;

  // Shared statement that deletes by channel id only, so it removes that channel's rows for every
  // profile.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement that deletes all rows in the table, for all profiles.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FeaturedRadioChannelsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the INSERT text fixes the bind indexes 1 to 6 used in bind below; the
    // two must change together.
    this.__insertionAdapterOfRadioChannelEntity = new EntityInsertionAdapter<RadioChannelEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with an existing one on a uniqueness constraint
        // overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `featured_radio_channels` (`channelId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToMostListened`,`listenedTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RadioChannelEntity value) {
        // SQLite bind indexes start at 1, matching the placeholder order in the query above.
        stmt.bindString(1, value.getChannelId());
        stmt.bindLong(2, value.getProfileId());
        // The three timestamps are nullable Longs and are written as SQL NULL when absent; for
        // example favorite=null and recent=1000 bind NULL at 3 and 1000 at 4.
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
        if (value.getTimeAddedToMostListened() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToMostListened());
        }
        // listenedTime is bound as a plain long with no null check, unlike the timestamps.
        stmt.bindLong(6, value.getListenedTime());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_radio_channels WHERE channelId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM featured_radio_channels";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction, so either every row is written or, on an
  // exception, none are.
  @Override
  public void insert(final RadioChannelEntity... channels) {
    // With no active Sentry span, _ehSpan2 stays null and every tracing call below is skipped.
    final ISpan _ehSpan = Sentry.getSpan();
    final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
            ("db",
                    "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
            : null;
    // Room's guard against running this blocking call from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRadioChannelEntity.insert(channels);
      // Marking success before endTransaction is what makes the transaction commit; if insert
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      if (_ehSpan2 != null) _ehSpan2.setStatus(SpanStatus.OK);
    } catch (Exception _ehE) {
      if (_ehSpan2 != null) {
        _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        _ehSpan2.setThrowable(_ehE);
      }
      throw _ehE;
    } finally {
      // Runs on both paths, committing or rolling back, and finishes the span with whatever status
      // was set.
      __db.endTransaction();
      if (_ehSpan2 != null) _ehSpan2.finish();
    }
  }

  // Deletes every row whose channelId matches, regardless of profileId; no rows matching is not an
  // error.
  @Override
  public void delete(final String channelId) {
    final ISpan _ehSpan = Sentry.getSpan();
    final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
            ("db",
                    "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
            : null;
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the argument is bound before the try, and the outer
    // finally returns it whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, channelId);
    try {
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_ehSpan2 != null) _ehSpan2.setStatus(SpanStatus.OK);
    } catch (Exception _ehE) {
      if (_ehSpan2 != null) {
        _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        _ehSpan2.setThrowable(_ehE);
      }
      throw _ehE;
    } finally {
      __db.endTransaction();
      if (_ehSpan2 != null) _ehSpan2.finish();
    }
    } finally {
      // Releasing here, after the transaction has ended, hands the statement back for the next
      // delete call.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every row in the table within one transaction, using the same acquire, execute and
  // release pattern as delete.
  @Override
  public void clear() {
    final ISpan _ehSpan = Sentry.getSpan();
    final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
            ("db",
                    "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
            : null;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      if (_ehSpan2 != null) _ehSpan2.setStatus(SpanStatus.OK);
    } catch (Exception _ehE) {
      if (_ehSpan2 != null) {
        _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
        _ehSpan2.setThrowable(_ehE);
      }
      throw _ehE;
    } finally {
      __db.endTransaction();
      if (_ehSpan2 != null) _ehSpan2.finish();
    }
    } finally {
      // Returns the shared clear statement even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Emits the list of rows for the channel across all profiles, and emits again each time
  // featured_radio_channels changes.
  @Override
  public Flowable<List<RadioChannelEntity>> get(final String channelId) {
    final String _sql = "SELECT * FROM featured_radio_channels WHERE channelId=?";
    // Acquires a pooled query with one bind slot; it is bound once here and reused by every re-run
    // of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, channelId);
    // RxRoom subscribes to invalidations of the named table and calls the callable again on each
    // change; false means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<List<RadioChannelEntity>>() {
      // Each run opens its own span, so every re-query is traced separately.
      public List<RadioChannelEntity> call() throws Exception {
        final ISpan _ehSpan = Sentry.getSpan();
        final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
                ("db",
                        "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
                : null;
        // Runs the bound query without cancellation support; the cursor must be closed on both
        // exit paths below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<RadioChannelEntity> _result;
        try {
          try {
            // Column indexes are looked up by name once per run; a missing column throws, which
            // the inner catch records on the span.
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToMostListened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostListened");
            final int _cursorIndexOfListenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedTime");
            // Presizes the list to the row count; an empty result gives an empty list, not null.
            _result = new ArrayList<RadioChannelEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioChannelEntity _item;
              final String _tmpChannelId;
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
              final long _tmpProfileId;
              _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
              final Long _tmpTimeAddedToFavorite;
              // A NULL column becomes a null Long rather than 0, keeping the same nullability that
              // insert writes.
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
              final Long _tmpTimeAddedToMostListened;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToMostListened)) {
                _tmpTimeAddedToMostListened = null;
              } else {
                _tmpTimeAddedToMostListened = _cursor.getLong(_cursorIndexOfTimeAddedToMostListened);
              }
              final long _tmpListenedTime;
              _tmpListenedTime = _cursor.getLong(_cursorIndexOfListenedTime);
              // Builds the entity with arguments in the same order as the columns are read.
              _item = new RadioChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostListened,_tmpListenedTime);
              _result.add(_item);
            }
          } catch (Exception _ehE) {
            if (_ehSpan2 != null) {
              _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
              _ehSpan2.setThrowable(_ehE);
            }
            throw _ehE;
          }
        } catch (Throwable _ehT) {
          _cursor.close();
          if (_ehSpan2 != null) _ehSpan2.finish();
          throw _ehT;
        }
        // On success the cursor is closed before the span is finished with OK.
        _cursor.close();
        if (_ehSpan2 != null) _ehSpan2.finish(SpanStatus.OK);
        return _result;
      }

      // The query is released only when the callable is garbage collected, because re-queries
      // still need it bound after the first run.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first row matching both channel and profile, or null when there is none; it blocks
  // the calling thread.
  @Override
  public RadioChannelEntity getSingle(final String channelId, final long profileId) {
    final ISpan _ehSpan = Sentry.getSpan();
    final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
            ("db",
                    "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
            : null;
    final String _sql = "SELECT * FROM featured_radio_channels WHERE channelId=? AND profileId=?";
    // Two bind slots: index 1 takes the channel id string and index 2 the profile id, for example
    // ("abc", 7).
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    __db.assertNotSuspendingTransaction();
    // Unlike the Flowable queries, this runs once, so the query is released right after use on
    // both paths.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    final RadioChannelEntity _result;
    try {
      try {
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
        final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
        final int _cursorIndexOfTimeAddedToMostListened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostListened");
        final int _cursorIndexOfListenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedTime");
        // Only the first row is read; any further matching rows are ignored.
        if(_cursor.moveToFirst()) {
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
          final Long _tmpTimeAddedToMostListened;
          if (_cursor.isNull(_cursorIndexOfTimeAddedToMostListened)) {
            _tmpTimeAddedToMostListened = null;
          } else {
            _tmpTimeAddedToMostListened = _cursor.getLong(_cursorIndexOfTimeAddedToMostListened);
          }
          final long _tmpListenedTime;
          _tmpListenedTime = _cursor.getLong(_cursorIndexOfListenedTime);
          _result = new RadioChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostListened,_tmpListenedTime);
        } else {
          // No matching row yields null rather than an exception.
          _result = null;
        }
      } catch (Exception _ehE) {
        if (_ehSpan2 != null) {
          _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
          _ehSpan2.setThrowable(_ehE);
        }
        throw _ehE;
      }
    } catch (Throwable _ehT) {
      _cursor.close();
      if (_ehSpan2 != null) _ehSpan2.finish();
      _statement.release();
      throw _ehT;
    }
    _cursor.close();
    if (_ehSpan2 != null) _ehSpan2.finish(SpanStatus.OK);
    // Release comes after the cursor is closed and before the result is returned.
    _statement.release();
    return _result;
  }

  // Emits all rows belonging to the profile and re-emits whenever featured_radio_channels changes,
  // including changes made for other profiles.
  @Override
  public Flowable<List<RadioChannelEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_radio_channels WHERE profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Same row mapping and span handling as get, with profileId bound instead of channelId.
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<List<RadioChannelEntity>>() {
      public List<RadioChannelEntity> call() throws Exception {
        final ISpan _ehSpan = Sentry.getSpan();
        final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
                ("db",
                        "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<RadioChannelEntity> _result;
        try {
          try {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
            final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
            final int _cursorIndexOfTimeAddedToMostListened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToMostListened");
            final int _cursorIndexOfListenedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listenedTime");
            _result = new ArrayList<RadioChannelEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final RadioChannelEntity _item;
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
              final Long _tmpTimeAddedToMostListened;
              if (_cursor.isNull(_cursorIndexOfTimeAddedToMostListened)) {
                _tmpTimeAddedToMostListened = null;
              } else {
                _tmpTimeAddedToMostListened = _cursor.getLong(_cursorIndexOfTimeAddedToMostListened);
              }
              final long _tmpListenedTime;
              _tmpListenedTime = _cursor.getLong(_cursorIndexOfListenedTime);
              _item = new RadioChannelEntity(_tmpChannelId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToMostListened,_tmpListenedTime);
              _result.add(_item);
            }
          } catch (Exception _ehE) {
            if (_ehSpan2 != null) {
              _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
              _ehSpan2.setThrowable(_ehE);
            }
            throw _ehE;
          }
        } catch (Throwable _ehT) {
          _cursor.close();
          if (_ehSpan2 != null) _ehSpan2.finish();
          throw _ehT;
        }
        _cursor.close();
        if (_ehSpan2 != null) _ehSpan2.finish(SpanStatus.OK);
        return _result;
      }

      // Kept until garbage collection for the same reason as in get: every re-query reuses the
      // bound statement.
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many of the profile's rows have a recent timestamp; for example 3 rows with 2
  // non-null timeAddedToRecent emit 2.
  @Override
  public Flowable<Integer> getRecentCount(final long profileId) {
    // COUNT(*) always yields exactly one row, so the value is read from column 0.
    final String _sql = "SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToRecent IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<Integer>() {
      public Integer call() throws Exception {
        final ISpan _ehSpan = Sentry.getSpan();
        final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
                ("db",
                        "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Integer _result;
        try {
          try {
            // The else branch falls back to 0 if the cursor has no row, so the Flowable never
            // emits null.
            if(_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
          } catch (Exception _ehE) {
            if (_ehSpan2 != null) {
              _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
              _ehSpan2.setThrowable(_ehE);
            }
            throw _ehE;
          }
        } catch (Throwable _ehT) {
          _cursor.close();
          if (_ehSpan2 != null) _ehSpan2.finish();
          throw _ehT;
        }
        _cursor.close();
        if (_ehSpan2 != null) _ehSpan2.finish(SpanStatus.OK);
        return _result;
      }

      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of the profile's rows with a non-null timeAddedToMostListened, re-emitted on
  // any table change.
  @Override
  public Flowable<Integer> getMostListenedCount(final long profileId) {
    // In SQLite the postfix NOT NULL is equivalent to IS NOT NULL used in the other count queries.
    final String _sql = "SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToMostListened NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<Integer>() {
      public Integer call() throws Exception {
        final ISpan _ehSpan = Sentry.getSpan();
        final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
                ("db",
                        "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Integer _result;
        try {
          try {
            if(_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
          } catch (Exception _ehE) {
            if (_ehSpan2 != null) {
              _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
              _ehSpan2.setThrowable(_ehE);
            }
            throw _ehE;
          }
        } catch (Throwable _ehT) {
          _cursor.close();
          if (_ehSpan2 != null) _ehSpan2.finish();
          throw _ehT;
        }
        _cursor.close();
        if (_ehSpan2 != null) _ehSpan2.finish(SpanStatus.OK);
        return _result;
      }

      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of the profile's rows with a favorite timestamp, re-computed whenever the
  // table changes.
  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    // Rows where only recent or most-listened is set are not counted here.
    final String _sql = "SELECT COUNT(*) FROM featured_radio_channels WHERE timeAddedToFavorite IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(__db, false, new String[]{"featured_radio_channels"}, new Callable<Integer>() {
      public Integer call() throws Exception {
        final ISpan _ehSpan = Sentry.getSpan();
        final ISpan _ehSpan2 = _ehSpan != null ? _ehSpan.startChild
                ("db",
                        "com.belvofen.webtv.client.repository.database.dao.FeaturedRadioChannelsDao")
                : null;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Integer _result;
        try {
          try {
            if(_cursor.moveToFirst()) {
              final int _tmp;
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              _result = 0;
            }
          } catch (Exception _ehE) {
            if (_ehSpan2 != null) {
              _ehSpan2.setStatus(SpanStatus.INTERNAL_ERROR);
              _ehSpan2.setThrowable(_ehE);
            }
            throw _ehE;
          }
        } catch (Throwable _ehT) {
          _cursor.close();
          if (_ehSpan2 != null) _ehSpan2.finish();
          throw _ehT;
        }
        _cursor.close();
        if (_ehSpan2 != null) _ehSpan2.finish(SpanStatus.OK);
        return _result;
      }

      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, meaning no type converters are needed for the column types used here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
