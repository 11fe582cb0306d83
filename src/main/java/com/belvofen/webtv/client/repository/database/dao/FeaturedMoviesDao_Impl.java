/*
 * Stores and reads per-profile movie rows in the featured_movies table through Room, and wraps
 * each database call in a child Sentry span when a span is active. Writes (insert, delete, clear)
 * run on the caller's thread inside a transaction. Most reads return a Flowable whose Callable
 * re-runs the query whenever featured_movies changes, while getSingle queries once on the caller's
 * thread. Every row read maps the same nine columns into a MovieEntity: the three timestamp
 * columns can be SQL NULL, and the aspect ratio is stored as an int and converted through
 * Converters. The prepared statements built in the constructor are shared across calls, so each
 * acquire must be paired with a release.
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
import com.belvofen.webtv.client.repository.database.entity.MovieEntity;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeaturedMoviesDao_Impl implements FeaturedMoviesDao {
  // Every operation runs against this one database, so transactions, invalidation tracking for the
  // Flowables and statement pooling all go through it.
  private final RoomDatabase db;

  // Built once and reused by insert, which opens its own transaction and then hands all rows to
  // this adapter.
  private final EntityInsertionAdapter<MovieEntity> __insertionAdapter;

  // Shared compiled DELETE-by-movieId statement; it is acquired, bound and released on each delete
  // call so that it is compiled only once.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared compiled statement that empties the table; it has no parameters, so clear only
  // acquires, executes and releases it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the statement holders here; each one compiles its SQL on first use through the
  // supplied database.
  public FeaturedMoviesDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapter = new EntityInsertionAdapter<MovieEntity>(db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique constraint replaces
        // the old row instead of failing, so calling insert again for a known movie updates it in
        // place. The nine placeholders are filled in column order by bind below.
        return "INSERT OR REPLACE INTO `featured_movies` (`movieId`,`profileId`,`timeAddedToFavorite`,`timeAddedToRecent`,`timeAddedToUnfinished`,`playbackPosition`,`totalDuration`,`aspectRatio`,`watchedTimes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MovieEntity value) {
        // movieId has no null branch and is bound with bindString, so the entity must supply a
        // non-null id.
        stmt.bindString(1, value.getMovieId());
        stmt.bindLong(2, value.getProfileId());
        // The three timestamp columns are nullable Long values, so a missing time is written as
        // SQL NULL rather than 0; the readers map NULL back to null.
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
        if (value.getTimeAddedToUnfinished() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTimeAddedToUnfinished());
        }
        // Playback position, duration and watch count are primitives and are always written as
        // numbers.
        stmt.bindLong(6, value.getPlaybackPosition());
        stmt.bindLong(7, value.getTotalDuration());
        // The enum is stored as an integer through Converters.toInt; readers reverse it with
        // Converters.toAspectRatio and reject an int that maps to null.
        stmt.bindLong(8, Converters.toInt(value.getAspectRatio()));
        stmt.bindLong(9, value.getWatchedTimes());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Matches on movieId alone, so the row for that movie is removed for every profile at
        // once.
        final String _query = "DELETE FROM featured_movies WHERE movieId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every profile's rows are removed.
        final String _query = "DELETE FROM featured_movies";
        return _query;
      }
    };
  }

  // All rows go in one transaction, so if any row fails none of them are kept. Calling it with
  // zero rows still opens and commits an empty transaction.
  @Override
  public void insert(MovieEntity... rows) {
    // Sentry.getSpan returns null when no span is active on the current scope; each later span
    // call is guarded so the database work runs the same way without tracing.
    final ISpan span = Sentry.getSpan();
    final ISpan _span;
    if (span != null) {
      _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    } else {
      _span = null;
    }
    // Room throws here if the call comes from inside a coroutine-based suspending transaction,
    // since this blocking call would otherwise run outside that transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapter.insert(rows);
      // The transaction is marked successful only after every row is written; if an exception
      // skips this line, endTransaction in finally rolls everything back.
      db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(e);
      }
      // The span records the error first, and then the original exception travels on unchanged to
      // the caller.
      throw e;
    } finally {
      // endTransaction must always run so the transaction opened above does not stay open; it
      // commits or rolls back depending on whether setTransactionSuccessful was reached.
      db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
    }
  }

  // Removes the rows for this movieId across all profiles in one transaction; an id that matches
  // nothing deletes zero rows and does not throw.
  @Override
  public void delete(String movieId) {
    final ISpan span = Sentry.getSpan();
    final ISpan _span;
    if (span != null) {
      _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    } else {
      _span = null;
    }
    db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released in
    // finally only after endTransaction so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, movieId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(e);
      }
      throw e;
    } finally {
      db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Empties featured_movies for every profile; the Flowables from all, get and getFavoriteCount
  // then re-run and emit empty lists or zero.
  @Override
  public void clear() {
    final ISpan span = Sentry.getSpan();
    final ISpan _span;
    if (span != null) {
      _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    } else {
      _span = null;
    }
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      if (_span != null) {
        _span.setStatus(SpanStatus.OK);
      }
    } catch (Exception e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(e);
      }
      throw e;
    } finally {
      db.endTransaction();
      if (_span != null) {
        _span.finish();
      }
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // The argument is bound once here, and the same bound statement is run again on every emission.
  // The false flag tells Room not to wrap each query in a transaction, and the table name array
  // decides which writes cause a re-run.
  @Override
  public Flowable<List<MovieEntity>> all(final long profileId) {
    final String _sql = "SELECT * FROM featured_movies WHERE profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(db, false, new String[]{"featured_movies"}, new Callable<List<MovieEntity>>() {
      @Override
      public List<MovieEntity> call() throws Exception {
        final ISpan span = Sentry.getSpan();
        final ISpan _span;
        if (span != null) {
          _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
        } else {
          _span = null;
        }
        // The false and null arguments ask for a plain cursor with no copy into memory and no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        final List<MovieEntity> _result;
        try {
          try {
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          // The cursor's row count is used only as the list's starting capacity; a profile with no
          // rows gives an empty list, not null.
          _result = new ArrayList<MovieEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieEntity _item;
            final String _tmpMovieId;
            _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final Long _tmpTimeAddedToFavorite;
            // isNull is checked before getLong because getLong would read a NULL column as 0, and
            // a missing time would then look like a real timestamp.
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
            final Long _tmpTimeAddedToUnfinished;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
              _tmpTimeAddedToUnfinished = null;
            } else {
              _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
            }
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            // A stored int that Converters cannot map fails the whole read with this exception, so
            // the Flowable errors instead of emitting a partial list.
            if (_tmpAspectRatio == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
            }
            final int _tmpWatchedTimes;
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item = new MovieEntity(_tmpMovieId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio,_tmpWatchedTimes);
            _result.add(_item);
          }
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        }
        } catch (Throwable e) {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          throw e;
        }
        // On success the cursor is closed before the list is returned, because the list already
        // holds every mapped row.
        _cursor.close();
        if (_span != null) {
          _span.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The bound statement must outlive each single call since every re-run reuses it, so it goes
      // back to Room's pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Filters by movieId only, so the list holds one entry per profile that has a row for this
  // movie, and it re-emits on any change to the table.
  @Override
  public Flowable<List<MovieEntity>> get(final String id) {
    final String _sql = "SELECT * FROM featured_movies WHERE movieId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    return RxRoom.createFlowable(db, false, new String[]{"featured_movies"}, new Callable<List<MovieEntity>>() {
      @Override
      public List<MovieEntity> call() throws Exception {
        final ISpan span = Sentry.getSpan();
        final ISpan _span;
        if (span != null) {
          _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        final List<MovieEntity> _result;
        try {
          try {
          final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
          final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
          final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
          final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          _result = new ArrayList<MovieEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieEntity _item;
            final String _tmpMovieId;
            _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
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
            final Long _tmpTimeAddedToUnfinished;
            if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
              _tmpTimeAddedToUnfinished = null;
            } else {
              _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
            }
            final long _tmpPlaybackPosition;
            _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final AspectRatio _tmpAspectRatio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
            _tmpAspectRatio = Converters.toAspectRatio(_tmp);
            if (_tmpAspectRatio == null) {
              throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
            }
            final int _tmpWatchedTimes;
            _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
            _item = new MovieEntity(_tmpMovieId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio,_tmpWatchedTimes);
            _result.add(_item);
          }
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        }
        } catch (Throwable e) {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          throw e;
        }
        _cursor.close();
        if (_span != null) {
          _span.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs synchronously on the caller's thread and returns null when no row matches. Because the
  // query matches both movieId and profileId, only the first row of the cursor is read.
  @Override
  public MovieEntity getSingle(final String id, final long profileId) {
    final ISpan span = Sentry.getSpan();
    final ISpan _span;
    if (span != null) {
      _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
    } else {
      _span = null;
    }
    final String _sql = "SELECT * FROM featured_movies WHERE movieId=? AND profileId=?";
    // Two arguments are bound in the order of the placeholders: the id string at position 1 and
    // the profile id at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    final MovieEntity _result;
    try {
      try {
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movieId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfTimeAddedToFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToFavorite");
      final int _cursorIndexOfTimeAddedToRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToRecent");
      final int _cursorIndexOfTimeAddedToUnfinished = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToUnfinished");
      final int _cursorIndexOfPlaybackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackPosition");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
      final int _cursorIndexOfAspectRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "aspectRatio");
      final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
      // A false result from moveToFirst means the query returned no rows, which is the null case.
      if(_cursor.moveToFirst()) {
        final String _tmpMovieId;
        _tmpMovieId = _cursor.getString(_cursorIndexOfMovieId);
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
        final Long _tmpTimeAddedToUnfinished;
        if (_cursor.isNull(_cursorIndexOfTimeAddedToUnfinished)) {
          _tmpTimeAddedToUnfinished = null;
        } else {
          _tmpTimeAddedToUnfinished = _cursor.getLong(_cursorIndexOfTimeAddedToUnfinished);
        }
        final long _tmpPlaybackPosition;
        _tmpPlaybackPosition = _cursor.getLong(_cursorIndexOfPlaybackPosition);
        final long _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        final AspectRatio _tmpAspectRatio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAspectRatio);
        _tmpAspectRatio = Converters.toAspectRatio(_tmp);
        if (_tmpAspectRatio == null) {
          throw new IllegalStateException("Expected NON-NULL 'com.belvofen.webtv.client.repository.database.entity.AspectRatio', but it was NULL.");
        }
        final int _tmpWatchedTimes;
        _tmpWatchedTimes = _cursor.getInt(_cursorIndexOfWatchedTimes);
        _result = new MovieEntity(_tmpMovieId,_tmpProfileId,_tmpTimeAddedToFavorite,_tmpTimeAddedToRecent,_tmpTimeAddedToUnfinished,_tmpPlaybackPosition,_tmpTotalDuration,_tmpAspectRatio,_tmpWatchedTimes);
      } else {
        _result = null;
      }
    } catch (Exception e) {
      if (_span != null) {
        _span.setStatus(SpanStatus.INTERNAL_ERROR);
        _span.setThrowable(e);
      }
      throw e;
    }
    } catch (Throwable e) {
      _cursor.close();
      if (_span != null) {
        _span.finish();
      }
      // Unlike the Flowable readers, this one-shot query releases its statement right away, on
      // both the failure path and the success path.
      _statement.release();
      throw e;
    }
    _cursor.close();
    if (_span != null) {
      _span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  // Counts only the rows for the profile whose favorite timestamp is set. For example, if profile
  // 7 has three rows and two of them have timeAddedToFavorite filled, it emits 2. After any change
  // to featured_movies it emits a fresh count.
  @Override
  public Flowable<Integer> getFavoriteCount(final long profileId) {
    final String _sql = "SELECT COUNT(*) FROM featured_movies WHERE timeAddedToFavorite IS NOT NULL AND profileId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return RxRoom.createFlowable(db, false, new String[]{"featured_movies"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final ISpan span = Sentry.getSpan();
        final ISpan _span;
        if (span != null) {
          _span = span.startChild("db", "com.belvofen.webtv.client.repository.database.dao.FeaturedMoviesDao");
        } else {
          _span = null;
        }
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        final Integer _result;
        try {
          try {
          // COUNT(*) returns one row even when nothing matches, so the else branch that yields 0
          // acts as a fallback for a cursor with no rows.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
        } catch (Exception e) {
          if (_span != null) {
            _span.setStatus(SpanStatus.INTERNAL_ERROR);
            _span.setThrowable(e);
          }
          throw e;
        }
        } catch (Throwable e) {
          _cursor.close();
          if (_span != null) {
            _span.finish();
          }
          throw e;
        }
        _cursor.close();
        if (_span != null) {
          _span.finish(SpanStatus.OK);
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters to be supplied from outside, so the returned
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
