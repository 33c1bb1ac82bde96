/*
 * Builds the problem-report view model by resolving each of its four dependencies from the scope;
 * definition parameters are ignored.
 */
package unnamed

import com.ralvalix.multicam.settings.domain.usecase.zendesk.SubmitZendeskTicketUseCase
import com.ralvalix.multicam.settings.domain.usecase.zendesk.ValidateTicketUseCase
import com.ralvalix.multicam.settings.presentation.support.SubmitProblemViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get asks by class with no qualifier or parameters and casts the result, so an unregistered
 * type fails when this lambda runs.
 */
val SubmitProblemViewModelFactory: (Scope, DefinitionParameters) -> SubmitProblemViewModel = { scope: Scope, _ ->
	SubmitProblemViewModel(
		validateRtmpDestination = scope.get(ValidateTicketUseCase::class, null, null) as ValidateTicketUseCase,
		submitZendeskTicketUseCase = scope.get(SubmitZendeskTicketUseCase::class, null, null) as SubmitZendeskTicketUseCase,
		getZendeskUserUseCase = scope.get(ProblemReportUseCase::class, null, null) as ProblemReportUseCase,
		setZendeskUserUseCase = scope.get(RepositoryHolder::class, null, null) as RepositoryHolder
	)
}
