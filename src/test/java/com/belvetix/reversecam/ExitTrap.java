/*
 * A JUnit rule that installs itself as the JVM's security manager while each test runs. It allows
 * every permission but turns System.exit into a SecurityException and records that exit was
 * called. expectExit runs an action that should end in exit and asserts the flag.
 * assertHomeScheduled reads the next alarm through Robolectric's shadow and checks that its
 * pending intent targets Home.
 */
package com.belvetix.reversecam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import java.security.Permission;

/**
 * Traps System.exit, which the screens call after scheduling Home, so that a test sees it and
 * the test JVM goes on.
 */
public class ExitTrap extends SecurityManager implements TestRule
{
	/**
	 * A new rule instance is created with each test instance, so the flag starts false for every
	 * test and stays true once set.
	 */
	public volatile boolean exited;

	/**
	 * Traps exits during the test only, so that the test JVM can end.
	 */
	@Override
	public Statement apply(final Statement base, Description description)
	{
		return new Statement()
		{
			@Override
			public void evaluate() throws Throwable
			{
				// The trap covers only base.evaluate; the finally block restores no manager even
				// when the test fails.
				System.setSecurityManager(ExitTrap.this);
				try
				{
					base.evaluate();
				}
				finally
				{
					System.setSecurityManager(null);
				}
			}
		};
	}

	/**
	 * Both checkPermission overloads allow everything, so installing the trap changes nothing
	 * except exit.
	 */
	@Override
	public void checkPermission(Permission perm)
	{
	}

	@Override
	public void checkPermission(Permission perm, Object context)
	{
	}

	@Override
	public void checkExit(int status)
	{
		exited = true;
		// Throwing is what keeps the JVM alive; the exception unwinds the caller from the point of
		// exit.
		throw new SecurityException("System.exit(" + status + ")");
	}

	/**
	 * Runs the action, which must end in System.exit.
	 */
	public void expectExit(Runnable action)
	{
		// Only SecurityException is swallowed, so other failures still fail the test, and the
		// assert catches an action that returned without exiting.
		try
		{
			action.run();
		}
		catch (SecurityException e)
		{
		}
		assertTrue("System.exit was called", exited);
	}

	/**
	 * Asserts that the alarm the screen set starts Home, and gives its intent.
	 */
	public static Intent assertHomeScheduled(Context context)
	{
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Only the next scheduled alarm is examined, through its PendingIntent's saved intent.
		PendingIntent operation = shadowOf(alarms).peekNextScheduledAlarm().operation;
		Intent intent = shadowOf(operation).getSavedIntent();
		assertEquals(Home.class.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
