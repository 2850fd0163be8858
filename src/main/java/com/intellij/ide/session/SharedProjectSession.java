/*
 * Presents a shared project session through the Presenter2 interface, reaching nearly every method
 * and field it uses through ReflectionHelper with a constant key plus the caller's id, and
 * rethrowing every failure unchecked through sneakyThrow. The constructor indexes the owner's
 * ComponentHandle values into a map by key. The lookups (findKey, findEntry, contains,
 * collectItems, getComponentName) compare the requested key with a root key and otherwise consult
 * a map read from a field. createEntry registers a ChannelInfo against the resolved registry
 * before building an ActionHandler, removeItem releases and re-checks one key's channels, and
 * scheduleStartup hands runStartup to the application executor. Many branches also turn on whether
 * FlagRegistry.flags() returns null and on the sign of id.
 */
package com.intellij.ide.session;

import com.intellij.jba.assets.AssetDescriptor;
import com.intellij.ide.dialogs.Presenter2;
import com.intellij.ide.dialogs.SessionState;
import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.session.Callback;
import com.intellij.ide.shared.ChannelInfo;
import com.intellij.ide.reporting.ComponentKey;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BaseProxy with the owner and a description string and implements Presenter2. Its final
 * fields are set once in the constructor, and most methods read state through
 * ReflectionHelper.field instead of direct field access.
 */
public class SharedProjectSession extends BaseProxy implements Presenter2 {
	private final @NlsSafe String title;

	private final ComponentKey key;

	private final @NotNull SessionState state;

	/**
	 * Holds the Callback passed as message, not the description string that shares this field's
	 * name; that string goes to the BaseProxy constructor.
	 */
	private final Callback presentation;

	/**
	 * Root key obtained once at construction by calling into the owner and then into the object
	 * the owner returns.
	 */
	private final ComponentKey rootKey;

	/**
	 * The field initializer runs right after the super call and before the rest of the constructor
	 * body, so any reflective read of this map from the constructor's loop sees an existing, empty
	 * map.
	 */
	private final Map<ComponentKey, ComponentHandle> handles = new HashMap<>();

	/**
	 * Package-private owner context, also passed to BaseProxy; the constructor calls into it to
	 * get the root key and the handles to index.
	 */
	final ProjectContext owner;

	/**
	 * id feeds every reflective lookup and every derived argument below, so each resolved Method
	 * and field depends on the value the caller passes.
	 */
	SharedProjectSession(ProjectContext owner, String title, ComponentKey key, @NotNull SessionState state, Callback message, @NlsContexts.DetailedDescription String presentation, long id) {
		super(owner, presentation);
		this.owner = owner;
		// Each ...Arg value is id XORed with a fixed mask and passed as an extra argument to one
		// reflective call. XOR is deterministic, so a given id always yields the same arguments.
		long tasksArg = id ^ 0x1fdd043c483L;
		long rootArg = id ^ 0xac8edda4364L;
		long keyPacked = id ^ 0x78a87fbf97e0L;
		// keyPacked is split into three pieces later passed as char, short and int: the top 16
		// bits, bits 32 to 47 (shift left 16, then unsigned right 48) and the low 32 bits. For
		// example 0x0001000200000003 gives keyHigh 1, keyMid 2 and keyLow 3.
		int keyHigh = (int) (keyPacked >>> 48);
		int keyMid = (int) (keyPacked << 16 >>> 48);
		int keyLow = (int) (keyPacked << 32 >>> 32);
		// flags is only ever tested for null; here it controls whether the indexing loop repeats.
		AssetFlag[] flags = FlagRegistry.flags();
		try {
			this.title = title;
			this.key = key;
			this.state = state;
			this.presentation = message;
			Object[] tasksArgs = ReflectionHelper.args(tasksArg);
			// Pattern used for every call in this class: build the argument array, resolve the
			// Method from a constant and id, invoke, and unwrap InvocationTargetException so the
			// called method's own exception propagates instead of the reflection wrapper.
			Method tasksMethod = ReflectionHelper.method(9023693157426195852L, id);
			Object tasks;
			try {
				tasks = tasksMethod.invoke(owner, tasksArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// The root key comes from a method invoked on the object the owner returned, not on
			// the owner itself.
			Object[] rootArgs = ReflectionHelper.args(rootArg);
			Method rootMethod = ReflectionHelper.method(9033232805858038567L, id);
			ComponentKey root;
			try {
				root = (ComponentKey) rootMethod.invoke(tasks, rootArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// rootKey must be set before the loop, because the loop leaves the constructor through
			// return, and Java requires every final field to be assigned on each normal exit.
			this.rootKey = root;
			// The handles come from a field read off owner. A no-argument method on that value
			// yields the Iterator walked below, so entries are indexed in the order that iterator
			// gives.
			Object values = ReflectionHelper.field(9020937894237738558L, id).get(owner);
			Object[] iteratorArgs = ReflectionHelper.noArgs();
			Method iteratorMethod = ReflectionHelper.method(9058649436054515098L, id);
			Iterator iterator;
			try {
				iterator = (Iterator) iteratorMethod.invoke(values, iteratorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// Index every known handle by its key
			do {
				Object[] hasNextArgs = ReflectionHelper.noArgs();
				Method hasNext = ReflectionHelper.method(9057667119266450637L, id);
				boolean more;
				try {
					more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// An exhausted iterator ends construction here. When there are no elements,
				// nothing is put and the map stays empty.
				if (!more) {
					return;
				}
				Object[] nextArgs = ReflectionHelper.noArgs();
				Method next = ReflectionHelper.method(9057774844085737839L, id);
				Object result;
				try {
					result = next.invoke(iterator, nextArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// Each element is cast to ComponentHandle. Any other element fails with
				// ClassCastException, which the outer catch rethrows unchanged.
				ComponentHandle entry = (ComponentHandle) result;
				Object handleMap = ReflectionHelper.field(9007722147839503697L, id).get(this);
				// The map key is computed by a method on the entry itself, given the three pieces
				// split from keyPacked; the same pieces are reused for every entry.
				Object[] keyArgs = ReflectionHelper.args((char) keyHigh, (short) keyMid, keyLow);
				Method keyMethod = ReflectionHelper.method(9020387383742698291L, id);
				Object entryKey;
				try {
					entryKey = keyMethod.invoke(entry, keyArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// Arguments follow Map.put order, key first and then the handle as the value.
				Object[] putArgs = ReflectionHelper.args(entryKey, entry);
				Method put = ReflectionHelper.method(9042746622259200582L, id);
				try {
					put.invoke(handleMap, putArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} while (flags != null);
		} catch (Throwable t) {
			// Catching Throwable covers both the unwrapped target exceptions and reflection
			// failures such as IllegalAccessException. sneakyThrow lets checked ones escape a
			// constructor that declares none.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the key held in a reflectively read field whenever it is non-null, and only
	 * otherwise computes one by invoking a method on this with rootArg. When flags is null, the
	 * field value is returned as is, even if it is null.
	 */
	@Override
	public ComponentKey findKey(long id) {
		try {
			long rootArg = id ^ 0x6066df6f1a40L;
			AssetFlag[] flags = FlagRegistry.flags();
			ComponentKey d = (ComponentKey) ReflectionHelper.field(-9050321269215313905L, id).get(this);
			if (flags == null)
				return d;
			if (d != null)
				return d;
			Object[] rootArgs = ReflectionHelper.args(rootArg);
			Method method = ReflectionHelper.method(-9051446464060851177L, id);
			try {
				return (ComponentKey) method.invoke(this, rootArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Single reflective field read cast to SessionState; a value of another type surfaces as
	 * ClassCastException through sneakyThrow.
	 */
	@Override
	public @NotNull SessionState getState(long id) {
		try {
			return (SessionState) ReflectionHelper.field(-2326112882489810072L, id).get(this);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Single reflective field read cast to ComponentKey, with the same failure behaviour as
	 * getState.
	 */
	@Override
	public ComponentKey getKey(long id) {
		try {
			return (ComponentKey) ReflectionHelper.field(-7482943106597383610L, id).get(this);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Reads a field, calls a no-argument method on it, then passes that result to a method invoked
	 * with a null receiver, which reflection accepts only for static methods. The Collection
	 * returned is whatever that static call produces.
	 */
	@Override
	public Collection getItems(long id) {
		try {
			Object values = ReflectionHelper.field(636119070345599107L, id).get(this);
			Object[] valuesArgs = ReflectionHelper.noArgs();
			Method method = ReflectionHelper.method(637124084162967004L, id);
			Object result;
			try {
				result = method.invoke(values, valuesArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] copyArgs = ReflectionHelper.args(result);
			Method copy = ReflectionHelper.method(637237336977054768L, id);
			try {
				return (Collection) copy.invoke(null, copyArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Resolves an ActionHandler for key, or returns null when the key has no handle.
	 */
	@Override
	public ActionHandler findEntry(long id, ComponentKey key) {
		try {
			long rootArg = id ^ 0x301abe456cd7L;
			long rootEntryArg = id ^ 0x1ccc33384d75L;
			long channelArg = id ^ 0x7f24b20beea3L;
			long stateArg = id ^ 0x715a65d4e401L;
			long activeKey = id ^ 0x404bf75b98abL;
			int activeHigh = (int) (activeKey >>> 48);
			int activeMid = (int) (activeKey << 16 >>> 48);
			int activeLow = (int) (activeKey << 32 >>> 32);
			long entryKey = id ^ 0x2394a76b5528L;
			int entryHigh = (int) (entryKey >>> 48);
			int entryMid = (int) (entryKey << 16 >>> 48);
			int entryLow = (int) (entryKey << 32 >>> 32);
			AssetFlag[] flags = FlagRegistry.flags();
			// d starts as key itself and is replaced by the looked-up value only when flags is
			// non-null.
			Object d = key;
			if (flags != null) {
				Object[] rootArgs = ReflectionHelper.args(rootArg);
				Method rootMethod = ReflectionHelper.method(-795557025659123072L, id);
				ComponentKey root;
				try {
					root = (ComponentKey) rootMethod.invoke(this, rootArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// A key equal to the root key short-circuits: the handler comes from a method on a
				// field value, with no handle lookup and no new ActionHandler.
				if (d.equals(root)) {
					Object values = ReflectionHelper.field(-795338674340255597L, id).get(this);
					Object[] rootEntryArgs = ReflectionHelper.args(rootEntryArg);
					Method rootEntry = ReflectionHelper.method(-807124908256959366L, id);
					try {
						return (ActionHandler) rootEntry.invoke(values, rootEntryArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				// Any other key is looked up in a field value; a null result means the key is
				// unknown and leads to the null return below.
				Object values = ReflectionHelper.field(-794948416930061145L, id).get(this);
				Object[] lookupArgs = ReflectionHelper.args(key);
				Method lookup = ReflectionHelper.method(-810869135309160694L, id);
				try {
					d = lookup.invoke(values, lookupArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			ComponentHandle handle = (ComponentHandle) d;
			if (handle != null) {
				Object[] channelArgs = ReflectionHelper.args(channelArg);
				Method channelMethod = ReflectionHelper.method(-807543640352937057L, id);
				ChannelInfo channel;
				try {
					channel = (ChannelInfo) channelMethod.invoke(handle, channelArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Object[] stateArgs = ReflectionHelper.args(stateArg);
				Method stateMethod = ReflectionHelper.method(-795505409205037975L, id);
				Object handleState;
				try {
					handleState = stateMethod.invoke(handle, stateArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// The handle's channel and the active flag of its state are both fetched before
				// construction, so a failure in either call aborts before any handler exists.
				Object[] activeArgs = ReflectionHelper.args((char) activeHigh, (short) activeMid, activeLow);
				Method activeMethod = ReflectionHelper.method(-795610447273217795L, id);
				boolean active;
				try {
					active = (Boolean) activeMethod.invoke(handleState, activeArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// The new handler carries the requested key, the handle's channel, a fixed true,
				// the active flag, and the three pieces of entryKey in the char, short and int
				// positions.
				return new ActionHandler(key, channel, true, (char) entryHigh, active, (short) entryMid, entryLow);
			}
			return null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Looks up key's handle and asks that handle a boolean question. With a non-negative id and
	 * non-null flags, a missing handle answers false without any further call.
	 */
	@Override
	public boolean contains(ComponentKey key, long id) {
		try {
			long containsArg = id ^ 0x670bf4da929cL;
			AssetFlag[] a = FlagRegistry.flags();
			Object values = ReflectionHelper.field(727222794463353415L, id).get(this);
			Object[] lookupArgs = ReflectionHelper.args(key);
			Method method = ReflectionHelper.method(747436143808627178L, id);
			Object result;
			try {
				result = method.invoke(values, lookupArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			ComponentHandle componentHandle = (ComponentHandle) result;
			Object[] checkArgs = a;
			if (id >= 0L) {
				if (a != null && componentHandle == null)
					return false;
				checkArgs = ReflectionHelper.args(containsArg);
			}
			Method check = ReflectionHelper.method(726337911289064179L, id);
			boolean contained;
			try {
				contained = (Boolean) check.invoke(componentHandle, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return contained;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rebuilds the 64-bit id from its three parameters, the inverse of the char/short/int split
	 * used elsewhere: ns fills bits 48 to 63, ns2 fills bits 32 to 47 and ignoreCase fills bits 0
	 * to 31. For ns 1, ns2 2 and ignoreCase 3, id is 0x0001000200000003.
	 */
	@Override
	public @NotNull Collection collectItems(char ns, ComponentKey componentKey, short ns2, int ignoreCase) {
		try {
			// Shifting ns2 left 48 and then unsigned right 16 keeps exactly its 16 bits even when
			// it is negative, because the sign-extension bits are shifted out. Likewise, left 32
			// then unsigned right 32 drops a negative ignoreCase's sign. For ns2 -1 the middle
			// field is 0xFFFF and nothing spills into ns's bits.
			long id = (long) ns << 48 | (long) ns2 << 48 >>> 16 | (long) ignoreCase << 32 >>> 32;
			long x = id ^ 0x14bb6fd1dac1L;
			long data = id ^ 0x36c917c8a7f1L;
			AssetFlag[] a = FlagRegistry.flags();
			ItemRegistry registry;
			Object d = componentKey;
			if (a == null) {
				registry = (ItemRegistry) d;
			} else {
				Object[] rootArgs = ReflectionHelper.args(x);
				Method method = ReflectionHelper.method(4819900228130913430L, id);
				ComponentKey root;
				try {
					root = (ComponentKey) method.invoke(this, rootArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				// For the root key, the registry is read from a field of a field; any other key is
				// looked up by componentKey.
				if (d.equals(root)) {
					Object values = ReflectionHelper.field(4818929741073817221L, id).get(this);
					registry = (ItemRegistry) ReflectionHelper.field(4811730590799803892L, id).get(values);
				} else {
					Object values = ReflectionHelper.field(4819381573332456113L, id).get(this);
					Object[] lookupArgs = ReflectionHelper.args(componentKey);
					Method lookup = ReflectionHelper.method(4803390752480889116L, id);
					try {
						registry = (ItemRegistry) lookup.invoke(values, lookupArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
			}
			Collection collection;
			Object[] itemArgs = a;
			// With a positive ns2, a missing registry yields the list from a static no-argument
			// method instead of invoking a method on null.
			if (ns2 > 0 && a != null && registry == null) {
				Object[] emptyArgs = ReflectionHelper.noArgs();
				Method empty = ReflectionHelper.method(4792056974118712717L, id);
				try {
					collection = (List) empty.invoke(null, emptyArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			} else {
				// Only a positive ns2 passes data as the argument to the registry's item method.
				if (ns2 > 0)
					itemArgs = ReflectionHelper.args(data);
				Method items = ReflectionHelper.method(4812819084061589340L, id);
				try {
					collection = (Collection) items.invoke(registry, itemArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			return collection;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Registers channelInfo for key, then returns the ActionHandler from one method invoked on
	 * this with fallbackArg and key. On each path that returns normally it ends that way; the
	 * registration checks only decide which context calls run first.
	 */
	@Override
	public ActionHandler createEntry(long id, ComponentKey key, ChannelInfo channelInfo) {
		try {
			long rootArg = id ^ 0x2b7b3d4ab161L;
			long readyKey = id ^ 0x21c0e82746b5L;
			int readyHigh = (int) (readyKey >>> 48);
			int readyMid = (int) (readyKey << 16 >>> 48);
			int readyLow = (int) (readyKey << 32 >>> 32);
			long nameKey = id ^ 0x4aadd1e40662L;
			int nameHigh = (int) (nameKey >>> 48);
			int nameMid = (int) (nameKey << 16 >>> 48);
			int nameLow = (int) (nameKey << 32 >>> 32);
			long buildTimeArg = id ^ 0x11c0dc6ede1fL;
			long finishArg = id ^ 0x127a67355999L;
			long handleArg = id ^ 0x14d66f9a23cfL;
			long packetArg = id ^ 0x1931b66e9726L;
			long registerArg = id ^ 0x47d1503c8bc8L;
			long statusArg = id ^ 0xfe8def9a5ceL;
			long recordKey = id ^ 0x47ef61a66924L;
			int recordHigh = (int) (recordKey >>> 48);
			int recordMid = (int) (recordKey << 16 >>> 48);
			int recordLow = (int) (recordKey << 32 >>> 32);
			long attachArg = id ^ 0x60497b9c1abfL;
			long notifyArg = id ^ 0x31515609c83fL;
			long fallbackArg = id ^ 0x1b61830fddb6L;
			AssetFlag[] a = FlagRegistry.flags();
			Object[] rootArgs = ReflectionHelper.args(rootArg);
			Method rootMethod = ReflectionHelper.method(2973368029553514294L, id);
			ComponentKey root;
			try {
				root = (ComponentKey) rootMethod.invoke(this, rootArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// c records whether key is the root key. It picks where the registry comes from, skips
			// the name check, and gates writing the record after a successful registration.
			boolean c = key.equals(root);
			ItemRegistry registry;
			if (c) {
				Object context = ReflectionHelper.field(2972508593189713189L, id).get(this);
				registry = (ItemRegistry) ReflectionHelper.field(2983226537313820244L, id).get(context);
			} else {
				Object handleMap = ReflectionHelper.field(2972901053949819153L, id).get(this);
				Object[] lookupArgs = ReflectionHelper.args(key);
				Method lookup = ReflectionHelper.method(2956944867732644540L, id);
				try {
					registry = (ItemRegistry) lookup.invoke(handleMap, lookupArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			SharedProjectSession target;
			Object[] entryArgs;
			resolve:
			{
				fallback:
				{
					finish:
					{
						boolean useHandle;
						select:
						{
							// With a positive id and no registry, all registration steps are
							// skipped and only the final handler lookup runs.
							if (id > 0L && registry == null)
								break finish;
							// The readiness checks below run only for ReadyChecker channels when
							// id is positive and flags is non-null. In that case registration
							// itself is skipped. Other channels reach the reassignment that tests
							// the registry type instead.
							useHandle = channelInfo instanceof ReadyChecker;
							if (id < 0L || a == null || id <= 0L)
								break select;
							backgroundCacheChecked:
							{
								if (!useHandle)
									break backgroundCacheChecked;
								target = this;
								if (a == null)
									break fallback;
								boolean upToDate;
								backgroundSync:
								{
									// The context field read here uses the same key as every later
									// context call. It must report ready, or the whole
									// registration is skipped.
									Object readyContext = ReflectionHelper.field(2972508593189713189L, id).get(target);
									Object[] readyArgs = ReflectionHelper.args((char) readyHigh, (short) readyMid, readyLow);
									Method readyMethod = ReflectionHelper.method(2963726277691082603L, id);
									boolean ready;
									try {
										ready = (Boolean) readyMethod.invoke(readyContext, readyArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
									if (!ready)
										break finish;
									// upToDate starts as c. For a non-root key, the context must
									// first accept the key's name, which comes from a method on
									// the key.
									upToDate = c;
									if (id < 0L || a == null)
										break backgroundSync;
									nameCheck:
									{
										if (c)
											break nameCheck;
										target = this;
										if (a == null)
											break fallback;
										Object acceptContext = ReflectionHelper.field(2972508593189713189L, id).get(target);
										Object[] keyNameArgs = ReflectionHelper.args((char) nameHigh, (short) nameMid, nameLow);
										Method keyNameMethod = ReflectionHelper.method(2964996947810023930L, id);
										Object keyName;
										try {
											keyName = keyNameMethod.invoke(key, keyNameArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										Object[] acceptArgs = ReflectionHelper.args(keyName);
										Method acceptMethod = ReflectionHelper.method(2983696900698158302L, id);
										boolean accepted;
										try {
											accepted = (Boolean) acceptMethod.invoke(acceptContext, acceptArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										if (!accepted)
											break finish;
									}
									target = this;
									entryArgs = a;
									if (id < 0L)
										break resolve;
									if (entryArgs == null)
										break fallback;
									// The context compares the registry with the application's
									// build time, taken from ApplicationInfoImpl's shadow instance
									// and turned into a Date through epoch milliseconds. Its
									// answer replaces upToDate.
									Object buildContext = ReflectionHelper.field(2972508593189713189L, id).get(target);
									Object[] buildArgs = ReflectionHelper.args(registry,
											new Date(ApplicationInfoImpl.getShadowInstance().getBuildTime().toInstant().toEpochMilli()),
											buildTimeArg);
									Method buildMethod = ReflectionHelper.method(2985851455240659903L, id);
									try {
										upToDate = (Boolean) buildMethod.invoke(buildContext, buildArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}
								if (!upToDate)
									break finish;
								// Once a ReadyChecker channel passes every check, only the finish
								// call runs on the context. Because flags is non-null here,
								// control then jumps to the handler lookup without registering.
								Object finishContext = ReflectionHelper.field(2972508593189713189L, id).get(this);
								Object[] finishArgs = ReflectionHelper.args(finishArg);
								Method finishMethod = ReflectionHelper.method(2972401924404275453L, id);
								try {
									finishMethod.invoke(finishContext, finishArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								if (a != null)
									break finish;
							}
							// Non-ReadyChecker channels arrive here, so the registration route
							// depends on whether the registry is a ComponentHandle.
							useHandle = registry instanceof ComponentHandle;
						}
						RegistrationStatus status;
						// A ComponentHandle registry is registered directly, with the handle,
						// handleArg, the channel and null. Any other registry first builds a
						// packet from itself, which the context then registers with registerArg
						// and the channel.
						if (useHandle) {
							Object handleContext = ReflectionHelper.field(2972508593189713189L, id).get(this);
							Object[] handleArgs = ReflectionHelper.args((ComponentHandle) registry, handleArg, channelInfo, null);
							Method handleMethod = ReflectionHelper.method(2973096830738363514L, id);
							try {
								status = (RegistrationStatus) handleMethod.invoke(handleContext, handleArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						} else {
							Object packetContext = ReflectionHelper.field(2972508593189713189L, id).get(this);
							Object[] packetArgs = ReflectionHelper.args(packetArg);
							Method packetMethod = ReflectionHelper.method(2990201523884357522L, id);
							Object registrationPacket;
							try {
								registrationPacket = packetMethod.invoke(registry, packetArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Object[] registerArgs = ReflectionHelper.args(registrationPacket, registerArg, channelInfo);
							Method registerMethod = ReflectionHelper.method(2985098133716747551L, id);
							try {
								status = (RegistrationStatus) registerMethod.invoke(packetContext, registerArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
						// The status object answers whether registration succeeded. Only then do
						// the descriptor, record, attach, notify and finish steps run; a failed
						// registration goes straight to the handler lookup.
						Object[] statusArgs = ReflectionHelper.args(statusArg);
						Method statusMethod = ReflectionHelper.method(2984034089603820823L, id);
						boolean registered;
						try {
							registered = (Boolean) statusMethod.invoke(status, statusArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						if (registered) {
							Object[] descriptorArgs = ReflectionHelper.noArgs();
							Method descriptorMethod = ReflectionHelper.method(3022580753926012263L, id);
							AssetDescriptor descriptor;
							try {
								descriptor = (AssetDescriptor) descriptorMethod.invoke(channelInfo, descriptorArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							finishRegistration:
							{
								notifyRegistration:
								{
									attach:
									{
										// Exits of the nested blocks: a negative id skips all
										// follow-up steps, a null flags runs only the final finish
										// call, a non-root key skips the record and attaches, and
										// a non-positive id skips the attach and goes to notify.
										if (id < 0L)
											break finish;
										if (a == null)
											break finishRegistration;
										if (!c)
											break attach;
										if (id <= 0L)
											break notifyRegistration;
										// A record is written only for the root key, only when
										// status is the very object held in a static field
										// (compared by identity), and only when the channel
										// supplied a descriptor.
										if (status != (RegistrationStatus) ReflectionHelper.field(2987102124394724840L, id).get(null))
											break attach;
										if (id < 0L)
											break notifyRegistration;
										if (descriptor == null)
											break attach;
										// The record goes into an object held in a field of the
										// context. It carries recordKey's three pieces, the key's
										// name, the channel's descriptor and the current time from
										// new Date().
										Object recordContext = ReflectionHelper.field(2972508593189713189L, id).get(this);
										Object threadLocalProjectSoftState = ReflectionHelper.field(2986588731742934732L, id).get(recordContext);
										Object[] recordNameArgs = ReflectionHelper.args((char) nameHigh, (short) nameMid, nameLow);
										Method recordNameMethod = ReflectionHelper.method(2964996947810023930L, id);
										String recordedName;
										try {
											recordedName = (String) recordNameMethod.invoke(key, recordNameArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										Object[] recordArgs = ReflectionHelper.args((char) recordHigh, recordedName, descriptor,
												(short) recordMid, recordLow, new Date());
										Method recordMethod = ReflectionHelper.method(2982036733945386269L, id);
										try {
											recordMethod.invoke(threadLocalProjectSoftState, recordArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
									}
									// The channel is attached to the registry with a fixed true
									// flag, after any record has been written.
									Object[] attachArgs = ReflectionHelper.args(channelInfo, true, attachArg);
									Method attachMethod = ReflectionHelper.method(2985171430136541757L, id);
									try {
										attachMethod.invoke(registry, attachArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
								}
								// The context is notified with a fixed true and null as its last
								// argument.
								Object notifyContext = ReflectionHelper.field(2972508593189713189L, id).get(this);
								Object[] notifyArgs = ReflectionHelper.args(true, notifyArg, null);
								Method notifyMethod = ReflectionHelper.method(2986453709338698087L, id);
								try {
									notifyMethod.invoke(notifyContext, notifyArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
							// Uses the same finish method key and finishArg as the ReadyChecker
							// path; here it closes a successful registration.
							Object finishContext = ReflectionHelper.field(2972508593189713189L, id).get(this);
							Object[] finishArgs = ReflectionHelper.args(finishArg);
							Method finishMethod = ReflectionHelper.method(2972401924404275453L, id);
							try {
								finishMethod.invoke(finishContext, finishArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
					}
					target = this;
				}
				entryArgs = ReflectionHelper.args(fallbackArg, key);
			}
			Method entryMethod = ReflectionHelper.method(2973179987189855845L, id);
			try {
				return (ActionHandler) entryMethod.invoke(target, entryArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * For the root key, returns a string field. Other keys go through their handle, then an info
	 * object, then a name method. If that yields null while flags is non-null, the name comes from
	 * a method called on key itself.
	 */
	@Override
	public String getComponentName(long id, ComponentKey key) {
		try {
			long rootArg = id ^ 0x1beb0d833ebfL;
			long infoArg = id ^ 0x5aabd612b669L;
			long nameArg = id ^ 0x81a311ac21cL;
			long fallbackArg = id ^ 0x1a011530fc80L;
			AssetFlag[] a = FlagRegistry.flags();
			String s = null;
			resolved:
			{
				Object d = key;
				if (a != null) {
					Object[] rootArgs = ReflectionHelper.args(rootArg);
					Method rootMethod = ReflectionHelper.method(-6440790784172893976L, id);
					ComponentKey root;
					try {
						root = (ComponentKey) rootMethod.invoke(this, rootArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					if (d.equals(root)) {
						s = (String) ReflectionHelper.field(-6441415743245405875L, id).get(this);
						break resolved;
					}
					Object handleMap = ReflectionHelper.field(-6440168006313462065L, id).get(this);
					Object[] lookupArgs = ReflectionHelper.args(key);
					Method lookup = ReflectionHelper.method(-6424634315894166174L, id);
					try {
						d = lookup.invoke(handleMap, lookupArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
				}
				ComponentHandle handle = (ComponentHandle) d;
				Object[] infoArgs = a;
				// With a positive id, a missing handle leaves s null, so the key-based fallback
				// below supplies the name.
				if (id > 0L) {
					if (a != null && handle == null)
						break resolved;
					infoArgs = ReflectionHelper.args(infoArg);
				}
				Method infoMethod = ReflectionHelper.method(-6440736830191516159L, id);
				Object info;
				try {
					info = infoMethod.invoke(handle, infoArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				Object[] nameArgs = ReflectionHelper.args(nameArg);
				Method nameMethod = ReflectionHelper.method(-6441553671684882230L, id);
				try {
					s = (String) nameMethod.invoke(info, nameArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
			if (a == null)
				return s;
			if (s != null)
				return s;
			Object[] fallbackArgs = ReflectionHelper.args(fallbackArg);
			Method fallbackMethod = ReflectionHelper.method(-6484201190972062932L, id);
			try {
				return (String) fallbackMethod.invoke(key, fallbackArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Releases and re-checks the channels collected for key. The cleanup call on a tracker field
	 * runs when the scan ends through its break and again before any failure is rethrown; the
	 * early returns inside the scan skip it.
	 */
	@Override
	public void removeItem(long id, ComponentKey key) {
		try {
			long itemsKey = id ^ 0x68339e146273L;
			int itemsHigh = (int) (itemsKey >>> 48);
			int itemsMid = (int) (itemsKey << 16 >>> 48);
			int itemsLow = (int) (itemsKey << 32 >>> 32);
			long releaseKey = id ^ 0x31302fd67340L;
			// releaseKey is split into only two halves, the high and the low 32 bits, both passed
			// as ints.
			int releaseHigh = (int) (releaseKey >>> 32);
			int releaseLow = (int) (releaseKey << 32 >>> 32);
			long prepareArg = id ^ 0x5df9d799cb53L;
			long checkArg = id ^ 0x17d62b6b3825L;
			long detachArg = id ^ 0x57f3cc8f09d3L;
			long cleanupArg = id ^ 0x4589abba504aL;
			AssetFlag[] a = FlagRegistry.flags();
			scan:
			{
				try {
					// The arguments have the char, key, short, int shape of collectItems'
					// parameters. The result is used as a Collection whose elements are cast to
					// ChannelInfo.
					Object[] itemsArgs = ReflectionHelper.args((char) itemsHigh, key, (short) itemsMid, itemsLow);
					Method collect = ReflectionHelper.method(2347448666368248368L, id);
					Collection registrar;
					try {
						registrar = (Collection) collect.invoke(this, itemsArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					Object[] iteratorArgs = ReflectionHelper.noArgs();
					Method iteratorMethod = ReflectionHelper.method(2315240715070010074L, id);
					Object iterator;
					try {
						iterator = (Iterator) iteratorMethod.invoke(registrar, iteratorArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					// First pass releases every channel, ignoring failures; the second pass detaches the first invalid one
					while (true) {
						Object[] hasNextArgs = ReflectionHelper.noArgs();
						Method hasNext = ReflectionHelper.method(2314883068414366046L, id);
						boolean more;
						try {
							more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
						} catch (InvocationTargetException e) {
							throw e.getTargetException();
						}
						Object current = null;
						boolean exhausted;
						if (more) {
							Object[] nextArgs = ReflectionHelper.noArgs();
							Method next = ReflectionHelper.method(2315131239617021180L, id);
							try {
								current = next.invoke(iterator, nextArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							exhausted = false;
						} else {
							exhausted = true;
						}
						while (true) {
							Object pending = null;
							boolean hasPending;
							release:
							{
								if (!exhausted) {
									ChannelInfo channel = (ChannelInfo) current;
									released:
									{
										try {
											Object[] releaseArgs = ReflectionHelper.args(releaseHigh, releaseLow);
											Method releaseMethod = ReflectionHelper.method(2347387580785814752L, id);
											try {
												releaseMethod.invoke(channel, releaseArgs);
											} catch (InvocationTargetException e) {
												throw e.getTargetException();
											}
										} catch (Throwable ignored) {
											break released;
										}
										pending = a;
										if (id < 0L) {
											hasPending = true;
											break release;
										}
										if (pending == null) {
											hasPending = false;
											break release;
										}
									}
									// With non-null flags, this break leaves the inner loop and
									// the outer loop moves on to the next channel.
									if (a == null) {
										exhausted = true;
										continue;
									}
									break;
								}
								// Once the first iterator is exhausted, a fresh iterator is taken
								// from the same collection, so the second pass starts again from
								// its first channel.
								Object[] restartArgs = ReflectionHelper.noArgs();
								Method restart = ReflectionHelper.method(2315240715070010074L, id);
								try {
									current = (Iterator) restart.invoke(registrar, restartArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								if (id <= 0L) {
									exhausted = false;
									continue;
								}
								iterator = current;
								hasPending = false;
							}
							while (true) {
								// pending holds the Boolean from hasNext: true takes the next
								// channel for checking, and false ends the scan.
								if (hasPending) {
									boolean available = (Boolean) pending;
									if (available) {
										Object[] takeArgs = ReflectionHelper.noArgs();
										Method take = ReflectionHelper.method(2315131239617021180L, id);
										Object taken;
										try {
											taken = take.invoke(iterator, takeArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										ChannelInfo channel = (ChannelInfo) taken;
										// Each channel is prepared before its descriptor is read,
										// so the validity check sees the state left by that call.
										Object[] prepareArgs = ReflectionHelper.args(prepareArg);
										Method prepare = ReflectionHelper.method(2358102977222293145L, id);
										try {
											prepare.invoke(channel, prepareArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										Object[] descriptorArgs = ReflectionHelper.noArgs();
										Method descriptorMethod = ReflectionHelper.method(2315143630471181492L, id);
										AssetDescriptor descriptor;
										try {
											descriptor = (AssetDescriptor) descriptorMethod.invoke(channel, descriptorArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										if (a == null)
											return;
										skip:
										{
											Object[] checkArgs = a;
											// With a positive id, a null descriptor skips the
											// validity check and the channel is left attached.
											if (id > 0L) {
												if (a != null && descriptor == null)
													break skip;
												checkArgs = ReflectionHelper.args(checkArg);
											}
											Method check = ReflectionHelper.method(2310031024982573525L, id);
											boolean valid;
											try {
												valid = (Boolean) check.invoke(descriptor, checkArgs);
											} catch (InvocationTargetException e) {
												throw e.getTargetException();
											}
											// An invalid descriptor triggers a detach invoked on
											// this with detachArg, key and the channel. For a
											// positive id the scan then stops and cleanup runs; a
											// non-positive id returns at once.
											if (!valid) {
												Object[] detachArgs = ReflectionHelper.args(detachArg, key, channel);
												Method detach = ReflectionHelper.method(2346483919042045635L, id);
												try {
													detach.invoke(this, detachArgs);
												} catch (InvocationTargetException e) {
													throw e.getTargetException();
												}
												if (id > 0L) {
													if (a == null)
														break skip;
													break;
												}
												return;
											}
										}
										if (a == null)
											break;
										hasPending = false;
										continue;
									}
									break;
								}
								Object[] checkNextArgs = ReflectionHelper.noArgs();
								Method checkNext = ReflectionHelper.method(2314883068414366046L, id);
								try {
									pending = checkNext.invoke(iterator, checkNextArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
								hasPending = true;
							}
							break scan;
						}
					}
				} catch (Throwable throwable) {
					// Runs cleanup first and then rethrows the original throwable; an exception
					// thrown by cleanup itself would replace it.
					Object tracker = ReflectionHelper.field(2347271657226337526L, id).get(this);
					Object[] cleanupArgs = ReflectionHelper.args(cleanupArg);
					Method cleanup = ReflectionHelper.method(2347290468192280878L, id);
					try {
						cleanup.invoke(tracker, cleanupArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					throw throwable;
				}
			}
			// Normal-exit cleanup uses the same tracker field, method and cleanupArg as the
			// exception path.
			Object tracker = ReflectionHelper.field(2347271657226337526L, id).get(this);
			Object[] cleanupArgs = ReflectionHelper.args(cleanupArg);
			Method cleanup = ReflectionHelper.method(2347290468192280878L, id);
			try {
				cleanup.invoke(tracker, cleanupArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Starts startup work asynchronously; nothing happens when flags is null.
	 */
	@Override
	public void scheduleStartup(long id, boolean skipBacklog) {
		try {
			AssetFlag[] a = FlagRegistry.flags();
			CompletableDeferred completableDeferred = StartupUtil.isInitialStart;
			if (a == null)
				return;
			// When skipBacklog is set, StartupUtil.isInitialStart is completed with false unless
			// it already holds a value, before the task is submitted. Coroutines awaiting it then
			// resume with false instead of waiting on the background work.
			if (skipBacklog && (id <= 0L || completableDeferred != null)) {
				if (!completableDeferred.isCompleted())
					completableDeferred.complete(false);
			}
			ExecutorService executor = AppExecutorUtil.getAppExecutorService();
			// runStartup is wrapped in an anonymous Runnable, which is the sole argument of a
			// method invoked on the application executor service. The work is handed to that
			// executor instead of running inline.
			Object[] r = ReflectionHelper.args(new Runnable() {
				@Override
				public void run() {
					SharedProjectSession.this.runStartup(skipBacklog);
				}

			});
			Method method = ReflectionHelper.method(1927075783739070675L, id);
			try {
				method.invoke(executor, r);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Background startup begins a progress object obtained from the owner field. It then either
	 * resets, or checks the owner's entry descriptor and loads. Every path past the checks ends
	 * with the same method invoked on the owner with a field value and finishArg, whether loading
	 * succeeded or threw.
	 */
	private void runStartup(boolean ignoreCache) {
		try {
			// id is a fixed constant here, not a parameter, so each derived argument and
			// reflective key below is the same on every run.
			long id = 122894027670447L;
			long startKey = id ^ 0x41a1634cd8efL;
			int startHigh = (int) (startKey >>> 48);
			int startMid = (int) (startKey << 16 >>> 48);
			int startLow = (int) (startKey << 32 >>> 32);
			long beginKey = id ^ 0x45b7ca198c90L;
			int beginHigh = (int) (beginKey >>> 48);
			int beginMid = (int) (beginKey << 16 >>> 48);
			int beginLow = (int) (beginKey << 32 >>> 32);
			long resetArg = id ^ 0x155d58fa68faL;
			long entryArg = id ^ 0x6309a00efbcdL;
			long descriptorArg = id ^ 0x387b0db055a2L;
			long readyArg = id ^ 0x2481f7dd5af8L;
			long sourceArg = id ^ 0x683c9d977c2aL;
			long versionKey = id ^ 0x2e09c1dd6d6cL;
			int versionHigh = (int) (versionKey >>> 48);
			int versionMid = (int) (versionKey << 16 >>> 48);
			int versionLow = (int) (versionKey << 32 >>> 32);
			long acceptArg = id ^ 0x2fa670d08fa9L;
			long loadArg = id ^ 0x55f54630a331L;
			long submitArg = id ^ 0x76283769d500L;
			long failKey = id ^ 0x173135922c6fL;
			int failHigh = (int) (failKey >>> 48);
			int failMid = (int) (failKey << 16 >>> 48);
			int failLow = (int) (failKey << 32 >>> 32);
			long finishArg = id ^ 0x50997805d1c1L;
			AssetFlag[] a = FlagRegistry.flags();
			Object ownerRef = ReflectionHelper.field(4777787543874117163L, id).get(this);
			Object[] startArgs = ReflectionHelper.args((char) startHigh, (short) startMid, startLow);
			Method startMethod = ReflectionHelper.method(4776692387518354133L, id);
			Object progress;
			try {
				progress = startMethod.invoke(ownerRef, startArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] beginArgs = ReflectionHelper.args((char) beginHigh, (short) beginMid, beginLow);
			Method beginMethod = ReflectionHelper.method(4776894760566069302L, id);
			try {
				beginMethod.invoke(progress, beginArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			// ignoreCache resets through the owner and stops, skipping the descriptor checks and
			// loading.
			if (a != null) {
				if (ignoreCache) {
					Object resetTarget = ReflectionHelper.field(4777787543874117163L, id).get(this);
					Object[] resetArgs = ReflectionHelper.args(resetArg);
					Method resetMethod = ReflectionHelper.method(4786314407427881228L, id);
					try {
						resetMethod.invoke(resetTarget, resetArgs);
					} catch (InvocationTargetException e) {
						throw e.getTargetException();
					}
					return;
				}
			}
			// accepts is used to test the current descriptor, and it is also passed as an argument
			// to the load call further down.
			Predicate predicate = (Predicate<AssetDescriptor>) SharedProjectSession::accepts;
			Object entryOwner = ReflectionHelper.field(4777787543874117163L, id).get(this);
			Object[] entryArgs = ReflectionHelper.args(entryArg);
			Method entryMethod = ReflectionHelper.method(4788729284276507330L, id);
			ActionHandler entry;
			try {
				entry = (ActionHandler) entryMethod.invoke(entryOwner, entryArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			Object[] descriptorArgs = ReflectionHelper.args(descriptorArg);
			Method descriptorMethod = ReflectionHelper.method(4769004446473521485L, id);
			AssetDescriptor descriptor;
			try {
				descriptor = (AssetDescriptor) descriptorMethod.invoke(entry, descriptorArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			ProjectContext projectContext;
			SharedProjectSession session;
			done:
			{
				Throwable failure;
				failed:
				{
					boolean accepted;
					report:
					{
						proceed:
						{
							abort:
							{
								reset:
								{
									evaluate:
									{
										if (a == null)
											break abort;
										// A null descriptor, a descriptor that accepts rejects, or
										// a source registry that refuses the version all reset
										// through the owner and return. A descriptor that is not
										// ready, or one the registry accepts, goes on to load.
										if (descriptor == null)
											break reset;
										Object[] testArgs = ReflectionHelper.args(descriptor);
										Method testMethod = ReflectionHelper.method(4776711998233649498L, id);
										try {
											accepted = (Boolean) testMethod.invoke(predicate, testArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
										if (a == null)
											break evaluate;
										if (!accepted)
											break reset;
										Object[] readyArgs = ReflectionHelper.args(readyArg);
										Method readyMethod = ReflectionHelper.method(4815425169600389896L, id);
										try {
											accepted = (Boolean) readyMethod.invoke(descriptor, readyArgs);
										} catch (InvocationTargetException e) {
											throw e.getTargetException();
										}
									}
									if (a == null)
										break report;
									if (!accepted)
										break proceed;
									// The version comes from the entry's source object. The
									// registry asked to accept that version, together with the
									// descriptor, is a field of the owner.
									Object sourceOwner = ReflectionHelper.field(4777787543874117163L, id).get(this);
									Object sourceRegistry = ReflectionHelper.field(4790732711008517570L, id).get(sourceOwner);
									Object[] sourceArgs = ReflectionHelper.args(sourceArg);
									Method sourceMethod = ReflectionHelper.method(4760902476714994793L, id);
									Object source;
									try {
										source = sourceMethod.invoke(entry, sourceArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
									Object[] versionArgs = ReflectionHelper.args((char) versionHigh, (short) versionMid, versionLow);
									Method versionMethod = ReflectionHelper.method(4768095566937461492L, id);
									Object version;
									try {
										version = versionMethod.invoke(source, versionArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
									Object[] acceptArgs = ReflectionHelper.args(version, acceptArg, descriptor);
									Method acceptMethod = ReflectionHelper.method(4776808742396294187L, id);
									try {
										accepted = (Boolean) acceptMethod.invoke(sourceRegistry, acceptArgs);
									} catch (InvocationTargetException e) {
										throw e.getTargetException();
									}
									if (a == null)
										break report;
									if (!accepted)
										break reset;
									break proceed;
								}
								Object resetTarget = ReflectionHelper.field(4777787543874117163L, id).get(this);
								Object[] resetArgs = ReflectionHelper.args(resetArg);
								Method resetMethod = ReflectionHelper.method(4786314407427881228L, id);
								try {
									resetMethod.invoke(resetTarget, resetArgs);
								} catch (InvocationTargetException e) {
									throw e.getTargetException();
								}
							}
							if (a != null)
								return;
						}
						// Load step: a load call on the owner with false, loadArg and the
						// predicate, then submission of its result back to the owner, whose result
						// object answers whether it was accepted. Any throwable here is kept in
						// failure so that finishing still runs.
						try {
							projectContext = (ProjectContext) ReflectionHelper.field(4777787543874117163L, id).get(this);
							session = this;
							if (a == null)
								break done;
							Object loadOwner = ReflectionHelper.field(4777787543874117163L, id).get(session);
							Object[] loadArgs = ReflectionHelper.args(false, loadArg, predicate);
							Method loadMethod = ReflectionHelper.method(4790817866351807081L, id);
							Object loaded;
							try {
								loaded = loadMethod.invoke(loadOwner, loadArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Object[] submitArgs = ReflectionHelper.args(submitArg, loaded);
							Method submitMethod = ReflectionHelper.method(4788893085521596579L, id);
							Object submitted;
							try {
								submitted = submitMethod.invoke(projectContext, submitArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
							Object[] resultArgs = ReflectionHelper.noArgs();
							Method resultMethod = ReflectionHelper.method(4786743032130481806L, id);
							try {
								accepted = (Boolean) resultMethod.invoke(submitted, resultArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						} catch (Throwable error) {
							failure = error;
							break failed;
						}
					}
					try {
						// A false answer from the submission calls a fail method on the owner
						// before the finishing call.
						if (!accepted) {
							Object failOwner = ReflectionHelper.field(4777787543874117163L, id).get(this);
							Object[] failArgs = ReflectionHelper.args((char) failHigh, (short) failMid, failLow);
							Method failMethod = ReflectionHelper.method(4776481998819340541L, id);
							try {
								failMethod.invoke(failOwner, failArgs);
							} catch (InvocationTargetException e) {
								throw e.getTargetException();
							}
						}
					} catch (Throwable error) {
						failure = error;
						break failed;
					}
					projectContext = (ProjectContext) ReflectionHelper.field(4777787543874117163L, id).get(this);
					session = this;
					break done;
				}
				// The failure path makes the same finishing call as the success path (same method
				// key, field value and finishArg) and then rethrows the saved throwable.
				Object cleanupOwner = ReflectionHelper.field(4777787543874117163L, id).get(this);
				Object[] cleanupArgs = ReflectionHelper.args(ReflectionHelper.field(4776366267263601838L, id).get(this), finishArg);
				Method cleanupMethod = ReflectionHelper.method(4791684149148144548L, id);
				try {
					cleanupMethod.invoke(cleanupOwner, cleanupArgs);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
				throw failure;
			}
			Object[] finishArgs = ReflectionHelper.args(ReflectionHelper.field(4776366267263601838L, id).get(session), finishArg);
			Method finishMethod = ReflectionHelper.method(4791684149148144548L, id);
			try {
				finishMethod.invoke(projectContext, finishArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Predicate for runStartup: descriptors that are not LoaderSession are always accepted, and a
	 * LoaderSession answers through a reflective check with checkKey's three pieces. When flags is
	 * null, the result is simply whether the descriptor is a LoaderSession.
	 */
	private static boolean accepts(AssetDescriptor thread) {
		try {
			long id = 114938121252380L;
			long checkKey = id ^ 0x333453d1ae49L;
			int checkHigh = (int) (checkKey >>> 48);
			int checkMid = (int) (checkKey << 16 >>> 48);
			int checkLow = (int) (checkKey << 32 >>> 32);
			AssetFlag[] a = FlagRegistry.flags();
			boolean b = thread instanceof LoaderSession;
			if (a == null)
				return b;
			if (!b)
				return true;
			LoaderSession loader = (LoaderSession) thread;
			Object[] checkArgs = ReflectionHelper.args((char) checkHigh, (short) checkMid, checkLow);
			Method method = ReflectionHelper.method(8057851886223606152L, id);
			try {
				b = (Boolean) method.invoke(loader, checkArgs);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			}
			return b;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable is thrown unchanged. Callers
		// infer T as RuntimeException, which lets checked exceptions pass without a throws clause.
		// The RuntimeException return type lets them write throw sneakyThrow(t), so the compiler
		// treats that path as ending.
		throw (T) thrown;
	}
}
