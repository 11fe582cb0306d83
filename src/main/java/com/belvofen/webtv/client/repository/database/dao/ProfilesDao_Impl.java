/*
 * Stores, removes and observes rows of the profiles table for the ProfilesDao interface,
 * converting between Profile objects and SQLite rows. Writes are deferred RxJava Single or
 * Completable sources that do nothing until subscribed, and each runs inside its own transaction.
 * Reads are Flowables that rerun their query whenever the profiles table changes. Every operation
 * opens a Sentry child span under the current span when one exists, marks it OK or INTERNAL_ERROR,
 * and finishes it when the work ends. The four statement and adapter fields are built once in the
 * constructor and shared by all calls.
 */
package com.belvofen.webtv.client.repository.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belvofen.webtv.client.repository.database.entity.Profile;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All methods work against the single database passed to the constructor. requirePin is the only
 * converted column: it is stored as 1 or 0 and read back as true for any nonzero value.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfilesDao_Impl implements ProfilesDao {
  // Its transactions wrap every write, and its table invalidation drives the Flowable reads.
  private final RoomDatabase __db;

  // Builds and binds the insert-or-replace statement used by insertProfile.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Deletes one row chosen by the id of a given Profile; used by deleteProfile(Profile).
  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  // Reusable delete-by-id statement; each acquire must be paired with a release so the statement
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  // Reusable statement that empties the table; used by clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ProfilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a Profile still holding id 0 is written
        // without an explicit key. OR REPLACE makes a row that conflicts on a unique column be
        // replaced instead of failing.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`name`,`iconUrl`,`parentalRestrictions`,`requirePin`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Profile value) {
        // The five bind positions follow the placeholder order, which matches the column list
        // above.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getIconUrl());
        statement.bindLong(4, value.getParentalRestrictions());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        _tmp = value.getRequirePin() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed Profile play no part in choosing
        // the row.
        return "DELETE FROM `profiles` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Profile value) {
        statement.bindLong(1, value.getId());
      }
    };
    // Same effect as the deletion adapter, but keyed by a bare id so callers need no Profile
    // object.
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from profiles where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every profile row is removed.
        final String _query = "delete from profiles";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertProfile(final Profile profile) {
    // fromCallable defers the insert until subscription, and each new subscription inserts again.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        // A child span is created only when a Sentry span is already active; otherwise all the
        // span calls below are skipped.
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        // For the insert to commit, setTransactionSuccessful must run before endTransaction in the
        // finally block. An exception skips that call, so the transaction rolls back.
        __db.beginTransaction();
        try {
          // Emits the row id reported for the written row.
          final Long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
          __db.setTransactionSuccessful();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          // Rethrown after being recorded on the span, so the Single delivers the error to its
          // subscriber.
          throw e;
        } finally {
          __db.endTransaction();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
        }
      }
    });
  }

  @Override
  public Completable deleteProfile(final Profile profile) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        __db.beginTransaction();
        try {
          // Deletes by the bound id. A profile whose id matches no row deletes nothing and still
          // completes.
          __deletionAdapterOfProfile.handle(profile);
          __db.setTransactionSuccessful();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
          // Completable ignores the value; null only satisfies Callable<Void>.
          return null;
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
        }
      }
    });
  }

  @Override
  public Completable deleteProfile(final long id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        // The statement is acquired and bound before the transaction begins. It is released in the
        // finally block, after endTransaction, so it goes back for reuse even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
        int _argIndex = 1;
        // The id fills the only placeholder; an id with no matching row deletes nothing and still
        // completes.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
          __preparedStmtOfDeleteProfile.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          // Removes every row in a single statement within one transaction, so subscribers of the
          // Flowables see the table go empty in one change.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
          __preparedStmtOfClear.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<Integer> getProfilesCount() {
    // Emits the number of profile rows, starting with the current value.
    final String _sql = "select count(*) from profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable reruns the Callable each time the profiles table is invalidated, so
    // subscribers get a fresh count after inserts or deletes. false means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        // false takes the cursor as returned, without first copying it into memory; null passes no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields exactly one row; the 0 fallback applies only if the cursor comes back
          // empty.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // Closes the cursor on both success and failure, before the span is finished.
          _cursor.close();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // The acquired query is released when this Callable is garbage-collected, because the
        // Flowable may rerun it any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Profile>> getProfile(final long id) {
    // Returns a list rather than a single Profile, so an id with no row gives an empty list
    // instead of an error.
    final String _sql = "select * from profiles where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flowable is built, so every rerun queries the same id.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run. A missing column throws, which ends
          // the Flowable with that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfParentalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRestrictions");
          final int _cursorIndexOfRequirePin = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePin");
          // getCount presizes the list to the number of rows returned.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Profile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final int _tmpParentalRestrictions;
            _tmpParentalRestrictions = _cursor.getInt(_cursorIndexOfParentalRestrictions);
            final boolean _tmpRequirePin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequirePin);
            // Any nonzero stored value becomes true, so both 1 and 2 read as true; only 0 gives
            // false.
            _tmpRequirePin = _tmp != 0;
            // Values go to the constructor in the same order as the table columns.
            _item = new Profile(_tmpId,_tmpName,_tmpIconUrl,_tmpParentalRestrictions,_tmpRequirePin);
            _result.add(_item);
          }
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Profile>> getAllProfiles() {
    // No ORDER BY is given, so list order is whatever SQLite returns; a new list is emitted after
    // every change to the table.
    final String _sql = "select * from profiles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfParentalRestrictions = CursorUtil.getColumnIndexOrThrow(_cursor, "parentalRestrictions");
          final int _cursorIndexOfRequirePin = CursorUtil.getColumnIndexOrThrow(_cursor, "requirePin");
          // Mapping repeats getProfile row for row, including reading requirePin as true for any
          // nonzero value.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Profile _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final int _tmpParentalRestrictions;
            _tmpParentalRestrictions = _cursor.getInt(_cursorIndexOfParentalRestrictions);
            final boolean _tmpRequirePin;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequirePin);
            _tmpRequirePin = _tmp != 0;
            _item = new Profile(_tmpId,_tmpName,_tmpIconUrl,_tmpParentalRestrictions,_tmpRequirePin);
            _result.add(_item);
          }
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          // Closing here frees the cursor even when mapping a row throws partway through.
          _cursor.close();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getProfilesWithPgRatingEnabledCount() {
    // Counts rows whose parentalRestrictions is 1000 or more. For example, rows holding 999, 1000
    // and 1500 give a count of 2.
    final String _sql = "select count(*) from profiles where parentalRestrictions>=1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like getProfilesCount, this count is re-emitted after any change to the profiles table, not
    // only after changes to parentalRestrictions.
    return RxRoom.createFlowable(__db, false, new String[]{"profiles"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        ISpan _sentry_tracingSpan = null;
        final ISpan _sentry_parentSpan = Sentry.getSpan();
        if (_sentry_parentSpan != null) {
          _sentry_tracingSpan = _sentry_parentSpan.startChild("db", "com.belvofen.webtv.client.repository.database.dao.ProfilesDao");
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The 0 fallback covers an empty cursor; a filter that matches no rows still yields one
          // row containing 0.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.OK);
          }
          return _result;
        } catch (Exception e) {
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_tracingSpan.setThrowable(e);
          }
          throw e;
        } finally {
          _cursor.close();
          if( _sentry_tracingSpan != null ) {
            _sentry_tracingSpan.finish();
          }
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, so the query stays reusable for every
        // rerun of this Flowable.
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps directly to a long, String, int or
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
